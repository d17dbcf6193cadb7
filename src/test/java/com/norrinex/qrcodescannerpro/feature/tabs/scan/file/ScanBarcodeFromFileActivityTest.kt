/*
 * Robolectric tests, run with native graphics, of scanning a barcode from an image picked from the
 * gallery. start registers a gallery that answers ACTION_PICK for images, so the screen's gallery
 * menu item finds a target. pick writes a PNG, triggers that menu item and returns the file's Uri
 * as the pick result. The picked image can be rotated, and the scan button then decodes it; the
 * result arrives asynchronously, so waitFor polls the main looper until it shows. A found code is
 * saved and opened in BarcodeActivity, while an image with no code only shows a toast.
 */
package com.norrinex.qrcodescannerpro.feature.tabs.scan.file

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import app.scan.CommonUtils
import barcode.store.DatabaseHolder
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeActivity
import model.BarcodeEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanBarcodeFromFileActivityTest {
    private lateinit var activity: ScanBarcodeFromFileActivity

    @Before
    fun start() {
        com.google.android.gms.internal.measurement.b.B_3 = null
        // Reset before each test so that a database handle from an earlier test is not reused.
        DatabaseHolder.dao = null
        activity = Robolectric.buildActivity(ScanBarcodeFromFileActivity::class.java).setup().get()
        // Without some activity that handles ACTION_PICK for an image type, the gallery item would
        // have nothing to start.
        val gallery = ComponentName("org.example.gallery", "org.example.gallery.Pick")
        shadowOf(activity.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(activity.packageManager).addIntentFilterForActivity(gallery,
            IntentFilter(Intent.ACTION_PICK).apply { addDataType("image/*"); addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /** Picks a 300x200 PNG through the screen's gallery item; with a text, a QR code is drawn on it. */
    private fun pick(text: String?) {
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        if (text != null) {
            val code = MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
            // The 200x200 QR matrix is drawn from x = 50, which centres it across the 300-pixel
            // width (50 + 200 + 50 = 300) and fills the whole 200-pixel height.
            for (y in 0 until 200) for (x in 0 until 200) if (code[x, y]) bitmap.setPixel(x + 50, y, Color.BLACK)
        }
        val file = File.createTempFile("picked", ".png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.binding.toolbar.menu.performIdentifierAction(R.id.open_gallery, 0)
        val request = shadowOf(activity).nextStartedActivityForResult
        // The gallery request must use request code 13 and ask for any image type; receiveResult
        // then delivers the file Uri as if the user had picked it.
        assertEquals(13, request.requestCode)
        assertEquals("image/*", request.intent.type)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Clearing the recorded starts leaves only the later BarcodeActivity start for the scan
        // test to find.
        shadowOf(activity).clearNextStartedActivities()
    }

    /**
     * Tries up to 300 times, running main-looper work and then sleeping 20 ms each round, which is
     * about 6 seconds plus looper time, and fails the test if the condition never holds.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }

    @Test
    fun pickedImageIsTurnedScannedSavedAndOpened() {
        pick("https://example.com/from-file")
        val image = activity.binding.cropImageView
        activity.binding.toolbar.menu.performIdentifierAction(R.id.rotate_left, 0)
        // A 300x200 image turned left once becomes 200x300; one left turn followed by two right
        // turns nets one right turn, which is again 200x300.
        assertEquals(200 to 300, image.image!!.width to image.image!!.height)
        activity.binding.toolbar.menu.performIdentifierAction(R.id.rotate_right, 0)
        activity.binding.toolbar.menu.performIdentifierAction(R.id.rotate_right, 0)
        assertEquals(200 to 300, image.image!!.width to image.image!!.height)

        activity.binding.scanButton.performClick()
        var opened: Intent? = null
        waitFor { opened = shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals(BarcodeActivity::class.java.name, opened!!.component!!.className)
        val barcode = opened!!.getSerializableExtra("BARCODE_KEY") as BarcodeEntity
        assertEquals("https://example.com/from-file", barcode.text)
        // The database is read on a separate single thread and awaited with get(); exactly the
        // opened barcode must have been stored.
        val saved = Executors.newSingleThreadExecutor().submit<List<BarcodeEntity>> { CommonUtils.getBarcodeDatabase(activity).getAllList() }.get()
        assertEquals(listOf(barcode), saved)
    }

    @Test
    fun imageWithoutACodeTellsTheUserAndKeepsTheScreen() {
        pick(null)
        activity.binding.scanButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.scan_file_no_code), ShadowToast.getTextOfLatestToast())
        // When no code is found, a toast shows the no-code message, the screen stays open and no
        // result screen is started.
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
