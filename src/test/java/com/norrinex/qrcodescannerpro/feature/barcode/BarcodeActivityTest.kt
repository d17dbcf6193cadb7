/*
 * Tests the single-code screen. Each test launches BarcodeActivity with an entity from
 * CodeScreenSupport and drives a button or toolbar item. It then checks the result in the binding,
 * the DAO, the window, the settings or the next started intent. Tests that need a stored row open
 * one activity only as a DAO context and save the row on the worker. They then open a second
 * activity with the returned id. Asynchronous results are awaited with waitUntil, which drains the
 * main looper.
 */
package com.norrinex.qrcodescannerpro.feature.barcode

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.net.wifi.WifiManager
import android.provider.CalendarContract
import androidx.appcompat.app.AlertDialog
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.barcode.CodeScreenSupport.code
import com.norrinex.qrcodescannerpro.feature.barcode.CodeScreenSupport.dao
import com.norrinex.qrcodescannerpro.feature.barcode.CodeScreenSupport.io
import com.norrinex.qrcodescannerpro.feature.barcode.CodeScreenSupport.waitUntil
import com.norrinex.qrcodescannerpro.feature.barcode.otp.OtpActivity
import data.SettingsKey
import extensions.SettingsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import schema.OtpAuth
import java.io.File

/** Job 1: a code's screen, opened with the code under "BARCODE_KEY", and its toolbar menu (CallbackDispatcher kind 6). */
@RunWith(RobolectricTestRunner::class)
class BarcodeActivityTest {

    @Before
    @After
    fun reset() = CodeScreenSupport.reset()

    private fun open(text: String, id: Long = 0) =
        CodeScreenSupport.launch(BarcodeActivity::class.java, "BARCODE_KEY", code(text, id)).get()

    /**
     * Goes through the toolbar menu, so the activity's own item handler decides the action.
     */
    private fun BarcodeActivity.menuClick(id: Int) = binding.toolbar.menu.performIdentifierAction(id, 0)

    @Test
    fun showsWifiContentPreviewAndConnects() {
        val activity = open("WIFI:T:WPA;S:MyNet;P:secret;H:false;;")
        assertEquals("Wi-Fi", activity.binding.toolbar.title)
        // The parsed Wi-Fi text shows the network name, security type and password on separate
        // lines.
        assertEquals("MyNet\nWPA\nsecret", activity.binding.text.text.toString())
        waitUntil { activity.binding.preview.drawable != null }
        // The preview image arrives asynchronously and must be 640 pixels wide.
        assertEquals(640, (activity.binding.preview.drawable as BitmapDrawable).bitmap.width)
        activity.binding.connectWifi.performClick()
        val wifi = activity.getSystemService(WifiManager::class.java)!!
        // Connecting must leave exactly one network suggestion, carrying the code's SSID.
        assertEquals("MyNet", wifi.networkSuggestions.single().ssid)
    }

    @Test
    fun favouriteIsStoredAndASecondTapTurnsItBack() {
        // holder exists only to give dao a context; its own entity is never saved.
        val holder = open("hello")
        val id = io { dao(holder).save(code("hello")) }
        val activity = open("hello", id)
        activity.menuClick(R.id.item_add_to_favorites)
        // The flag on parsedBarcode changes asynchronously, so the test waits for it before
        // reading the table.
        waitUntil { activity.parsedBarcode.isFavorite }
        assertTrue(io { dao(activity).getAllList().single().isFavorite })
        activity.menuClick(R.id.item_add_to_favorites)
        waitUntil { !activity.parsedBarcode.isFavorite }
        assertFalse(io { dao(activity).getAllList().single().isFavorite })
    }

    @Test
    fun brightnessUpAndBackAndShowAsImage() {
        val activity = open("hello")
        val original = activity.window.attributes.screenBrightness
        activity.menuClick(R.id.item_increase_brightness)
        // Raising brightness sets the window to the maximum 1.0 and shows the decrease item.
        // Decreasing restores the value read before.
        assertEquals(1.0f, activity.window.attributes.screenBrightness)
        assertTrue(activity.binding.toolbar.menu.findItem(R.id.item_decrease_brightness).isVisible)
        activity.menuClick(R.id.item_decrease_brightness)
        assertEquals(original, activity.window.attributes.screenBrightness)
        activity.menuClick(R.id.item_show_barcode_image)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BarcodeImageActivity::class.java.name, started.component!!.className)
        // The image screen must receive an equal entity under the same BARCODE_KEY.
        assertEquals(activity.barcode, started.getSerializableExtra("BARCODE_KEY"))
    }

    @Test
    fun saveHonoursDoNotSaveDuplicates() {
        val activity = open("https://example.com")
        val stored = io { dao(activity).save(code("https://example.com")) }
        // With DO_NOT_SAVE_DUPLICATES on, saving a code whose text is already stored must take
        // over the stored id instead of adding a row.
        SettingsHelper.fromContext(activity).A(SettingsKey.DO_NOT_SAVE_DUPLICATES, true)
        activity.menuClick(R.id.item_save)
        // The save item hides at once, before the asynchronous write completes.
        assertFalse(activity.binding.toolbar.menu.findItem(R.id.item_save).isVisible)
        waitUntil { activity.barcode.id == stored }
        assertEquals(1, io { dao(activity).getAllList().size })

        SettingsHelper.fromContext(activity).A(SettingsKey.DO_NOT_SAVE_DUPLICATES, false)
        // A new activity is used because the first one has already hidden its save item. With the
        // setting off, the same text gets a second row.
        val second = open("https://example.com")
        second.menuClick(R.id.item_save)
        waitUntil { second.barcode.id != 0L }
        assertEquals(2, io { dao(activity).getAllList().size })
    }

    @Test
    fun deleteAfterConfirmation() {
        val holder = open("hello")
        val id = io { dao(holder).save(code("hello")) }
        val activity = open("hello", id)
        activity.menuClick(R.id.item_delete)
        // Delete asks first. Only the positive button removes the row and closes the screen.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(0, io { dao(activity).getAllList().size })
    }

    @Test
    fun webSearchWithTheEngineChosenInTheDialogOrTheSettings() {
        val activity = open("red apples")
        // Each search URL is registered with a resolving activity, so the screen finds a handler
        // able to open it.
        for (url in listOf("https://www.google.com/search?q=red%20apples", "https://www.bing.com/search?q=red%20apples"))
            shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        activity.binding.search.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The query is percent-encoded, with the space becoming %20.
        dialog.listView.performItemClick(null, 0, 0) // GOOGLE
        assertEquals("https://www.google.com/search?q=red%20apples", shadowOf(activity).nextStartedActivity.data.toString())

        // Once an engine is stored under SEARCH_ENGINE, search opens it directly, so no dialog
        // step follows.
        SettingsHelper.fromContext(activity).t().edit().putString("SEARCH_ENGINE", "BING").commit()
        activity.binding.search.performClick()
        assertEquals("https://www.bing.com/search?q=red%20apples", shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun otpauthCodeOpensTheOtpScreen() {
        val activity = open("otpauth://totp/Acme:bob?secret=GEZDGNBVGY3TQOJQ&issuer=Acme")
        activity.binding.openOtp.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OtpActivity::class.java.name, started.component!!.className)
        // The parsed OtpAuth is passed under OTP_KEY with its secret unchanged.
        assertEquals("GEZDGNBVGY3TQOJQ", (started.getSerializableExtra("OTP_KEY") as OtpAuth).secret)
    }

    @Test
    fun savesAsImageAndAsSvgText() {
        val activity = open("hello")
        // Both files go to the app's Pictures directory. Their names carry the entity date
        // 1700000000000 from CodeScreenSupport.code.
        activity.binding.saveImage.performClick()
        activity.binding.saveText.performClick()
        val dir = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)
        waitUntil { File(dir, "barcode_1700000000000.png").length() > 0 && File(dir, "barcode_1700000000000.svg").length() > 0 }
        // The text save writes SVG markup rather than a bitmap.
        assertTrue(File(dir, "barcode_1700000000000.svg").readText().startsWith("<svg"))
    }

    @Test
    fun addsAVeventCodeToTheCalendar() {
        val activity = open("BEGIN:VEVENT\nSUMMARY:Meet\nLOCATION:Hall\nDTSTART:20240102T100000Z\nDTEND:20240102T110000Z\nEND:VEVENT")
        activity.binding.addEvent.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, started.action)
        assertEquals("Meet", started.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("Hall", started.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        // The UTC start time from DTSTART is passed as epoch milliseconds.
        assertEquals(1704189600000L, started.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
    }
}
