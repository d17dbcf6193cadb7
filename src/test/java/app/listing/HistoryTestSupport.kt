/*
 * Helpers for the history tests. openHistory starts BottomTabsActivity from the history intent
 * after clearing the DAO holder. dao and io let a test write rows on one worker thread. tabs, list
 * and rows reach through the fragment tree to the pager's RecyclerViews. waitUntil ties these
 * together by draining the main looper and laying out the window until a condition holds.
 */
package app.listing

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.scan.CommonUtils
import barcode.store.BarcodeDao
import barcode.store.DatabaseHolder
import com.google.zxing.BarcodeFormat
import com.norrinex.qrcodescannerpro.feature.tabs.BottomTabsActivity
import model.BarcodeEntity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import qr.parse.ContentType
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Shared steps of the history tests: the History tab opened as the app's deep link does. */
object HistoryTestSupport {
    /**
     * One thread shared by every test keeps DAO calls in submission order. get() blocks the caller
     * and rethrows any failure in block as an ExecutionException.
     */
    private val worker = Executors.newSingleThreadExecutor()

    /** Room refuses the main thread, so DAO calls run on a worker, as the app's own do. */
    fun <T> io(block: () -> T): T = worker.submit(Callable(block)).get()

    fun openHistory(): BottomTabsActivity {
        DatabaseHolder.dao = null // a new app per test, so a new database
        val intent = Intent("com.norrinex.qrcodescannerpro.HISTORY")
        return Robolectric.buildActivity(BottomTabsActivity::class.java, intent).setup().get()
    }

    /**
     * The DAO comes through CommonUtils, so tests read and write the same DAO the activity uses.
     */
    fun dao(activity: BottomTabsActivity): BarcodeDao = CommonUtils.getBarcodeDatabase(activity)

    fun code(text: String, date: Long, format: BarcodeFormat = BarcodeFormat.QR_CODE, schema: ContentType = ContentType.OTHER,
             name: String? = null, favorite: Boolean = false) =
        BarcodeEntity(name = name, text = text, formattedText = text, format = format, schema = schema, date = date, isFavorite = favorite)

    /**
     * Polls up to 300 times with a 20 ms sleep between rounds, about six seconds plus looper time,
     * before failing the test. The layout pass runs each round because RecyclerView creates its
     * rows only during layout.
     */
    fun waitUntil(activity: Activity, condition: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            layout(activity)
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }

    /**
     * Measures and lays out the window at exactly 1080 by 1920 pixels. Without a layout pass,
     * RecyclerView binds no view holders and findViewHolderForAdapterPosition returns null.
     */
    fun layout(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /**
     * single() fails the test if the activity holds no TabsFragment or more than one.
     */
    fun tabs(activity: FragmentActivity): TabsFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<TabsFragment>().single()

    /** The list of one tab (TYPE_KEY 0 = all, 1 = favourites), or null before the pager made it. */
    fun list(activity: FragmentActivity, type: Int): RecyclerView? =
        tabs(activity).childFragmentManager.fragments.filterIsInstance<CodeListFragment>()
            .firstOrNull { it.requireArguments().getInt("TYPE_KEY") == type }?.view as RecyclerView?

    fun rows(activity: FragmentActivity, type: Int): Int = list(activity, type)?.adapter?.itemCount ?: -1
}
