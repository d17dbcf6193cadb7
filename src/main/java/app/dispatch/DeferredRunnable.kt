/*
 * Packs many deferred one-shot actions into a single Runnable. The instance keeps a target and a
 * kind, and run casts the target according to kind and makes one call, such as refreshing a
 * Carousel or an InvalidationTracker, requesting layout or keyboard focus, or reporting a billing
 * error. Kind 0 hands a CallbackDispatcher of kind 3 to the target's d field. The secondary
 * constructor fixes kind 10 and stores the error code and Throwable.
 */
package app.dispatch

import android.view.View
import android.widget.EditText

import androidx.constraintlayout.helper.widget.Carousel
import androidx.room.InvalidationTracker

import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import com.journeyapps.barcodescanner.BarcodeView

import scan.ScanFragment

class DeferredRunnable(val target: Any?, val kind: Int) : Runnable {
    // Always runs the null check on the target's E field; the other arguments are ignored.
    constructor(target: billing.BillingProcessor, i: Int, error: Throwable) : this(target, 10) { errorCode = i; this.error = error }
    /**
     * errorCode and error are read only by the final branch; instances built through the primary
     * constructor leave them at 0 and null.
     */
    private var errorCode = 0
    private var error: Throwable? = null

    override fun run() {
        val t = target
        when (kind) {
            0 -> {
                val initializer = t as upload.WorkStarter
                // CallbackDispatcher kind 3 reads transport contexts in a transaction and then
                // calls c.a on each one; here it is only passed to f of the target's d field.
                val section = CallbackDispatcher(initializer, 3)
                (initializer.d as H.h_2).f(section)
            }
            1 -> M1.f_2.a((t as e1.c).z as BarcodeView)
            2 -> {
                val manager = (t as h.f_2).b as N1.a_2
                manager.b = false
                manager.a()
            }
            3 -> (t as Carousel).refresh()
            4 -> (t as InvalidationTracker).refreshVersionsAsync()
            5 -> (t as View).requestLayout()
            6 -> (t as CarouselLayoutManager).let { it.setCarouselAlignment(it.getCarouselAlignment()) }
            7 -> com.google.android.material.internal.ViewUtils.requestFocusAndShowKeyboard(t as EditText, false)
            8 -> (t as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            9 -> (t as ScanFragment).codeScanner.j()
            else -> (t as billing.BillingProcessor).eventHandler?.onBillingError(errorCode, error)
        }
    }
}
