/*
 * Checks the history delete action through the toolbar: two codes are saved on the IO side, both
 * lists are awaited, and then the confirmation is answered. Yes must empty both lists and the
 * table; No must leave both codes and their rows in place.
 */
package app.listing

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.listing.HistoryTestSupport.code
import app.listing.HistoryTestSupport.dao
import app.listing.HistoryTestSupport.io
import app.listing.HistoryTestSupport.openHistory
import app.listing.HistoryTestSupport.rows
import app.listing.HistoryTestSupport.tabs
import app.listing.HistoryTestSupport.waitUntil
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.tabs.BottomTabsActivity
import dialogs.ConfirmationDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DeleteHistoryTest {
    private fun openWithTwoCodes(): BottomTabsActivity {
        val activity = openHistory()
        val dao = dao(activity)
        io {
            // One code is a favourite, so list 1 should show a single row while list 0 shows both.
            dao.save(code("one", 1L, favorite = true))
            dao.save(code("two", 2L))
        }
        waitUntil(activity) { rows(activity, 0) == 2 && rows(activity, 1) == 1 }
        return activity
    }

    /** Taps the toolbar's delete item and answers the confirmation with [button]. */
    private fun answerDelete(activity: BottomTabsActivity, button: Int) {
        val tabs = tabs(activity)
        tabs.requireView().findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.delete, 0)
        // Idling the main looper runs the posted work, so the dialog fragment exists before it is
        // searched for.
        ShadowLooper.idleMainLooper()
        // single() also fails the test if no dialog, or more than one, was shown.
        val dialog = tabs.childFragmentManager.fragments.filterIsInstance<ConfirmationDialogFragment>().single()
        assertFalse(dialog.isCancelable)
        (dialog.dialog as AlertDialog).getButton(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun yesDeletesEveryCode() {
        val activity = openWithTwoCodes()
        answerDelete(activity, DialogInterface.BUTTON_POSITIVE)
        waitUntil(activity) { rows(activity, 0) == 0 && rows(activity, 1) == 0 }
        assertEquals(0, io { dao(activity).getAllList().size })
    }

    @Test
    fun noKeepsEveryCode() {
        val activity = openWithTwoCodes()
        answerDelete(activity, DialogInterface.BUTTON_NEGATIVE)
        // With nothing expected to change there is no condition to wait for, so the pause lets any
        // background work finish before the checks.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        // Expects two (date 2) before one (date 1).
        assertEquals(listOf("two", "one"), io { dao(activity).getAllList().map { it.text } })
        assertEquals(2, rows(activity, 0))
    }
}
