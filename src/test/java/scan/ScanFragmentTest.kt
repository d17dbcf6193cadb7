/*
 * Robolectric tests of the camera scan tab, driven through ScanTestSupport, which prepares the
 * device, opens the tab and builds preview frames from drawn code matrices. Frames are pushed into
 * the shadow camera's preview callback and the results arrive asynchronously, so feedUntil keeps
 * feeding a frame until a condition holds. The tests cover the camera permission flow and saving
 * and opening a code with vibration. They also cover continuous scanning that does not save the
 * same code twice, the manual confirmation dialog, and answering an external scan request with
 * result extras instead of saving.
 */
package scan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Vibrator
import androidx.appcompat.app.AlertDialog
import app.scan.CommonUtils
import com.google.zxing.BarcodeFormat
import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeActivity
import data.SettingsKey
import dialogs.ScanConfirmationDialog
import extensions.SettingsHelper
import model.BarcodeEntity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scan.ScanTestSupport.feedUntil
import scan.ScanTestSupport.frame
import scan.ScanTestSupport.matrix
import java.time.Duration
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ScanFragmentTest {
    /**
     * Reads every saved barcode on a separate single thread and waits for the result, casting the
     * activity to AppCompatActivity for the database call.
     */
    private fun saved(activity: Activity): List<BarcodeEntity> =
        Executors.newSingleThreadExecutor().submit<List<BarcodeEntity>> { CommonUtils.getBarcodeDatabase(activity as androidx.appcompat.app.AppCompatActivity).getAllList() }.get()

    @Test
    fun cameraScanAsksPermissionThenVibratesSavesAndOpensTheCode() {
        ScanTestSupport.freshDevice(cameraPermission = false)
        val (activity, fragment) = ScanTestSupport.scanTab()
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        // No camera is opened until permission is granted.
        assertNull(fragment.codeScanner.camera)

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // Delivering the grant by hand with the same request code makes the fragment open the
        // camera.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val camera = fragment.codeScanner.camera!!
        shadowOf(activity).clearNextStartedActivities() // the permission request

        // Frames without a code leave the loop waiting for the next one.
        repeat(5) { shadowOf(camera).invokePreviewCallback(frame(camera, null)); Thread.sleep(30) }
        // Idling runs any posted work, and nothing may have been saved yet.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(saved(activity).isEmpty())

        var opened: Intent? = null
        // The QR frame is fed again and again until startedScreen returns an intent.
        feedUntil(camera, frame(camera, matrix("https://example.com/scan", BarcodeFormat.QR_CODE, 300, 300))) {
            opened = ScanTestSupport.startedScreen(activity); opened != null
        }
        assertEquals(BarcodeActivity::class.java.name, opened!!.component!!.className)
        val barcode = opened!!.getSerializableExtra("BARCODE_KEY") as BarcodeEntity
        assertEquals("https://example.com/scan", barcode.text)
        assertEquals(BarcodeFormat.QR_CODE, barcode.format)
        assertEquals(listOf(barcode), saved(activity))
        // A successful scan must have given the vibrator the pattern 0, 350.
        assertArrayEquals(longArrayOf(0, 350), shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).pattern)
    }

    @Test
    fun continuousScanningSavesACodeOnceWhileItStaysInView() {
        ScanTestSupport.freshDevice(cameraPermission = true)
        val (activity, fragment) = ScanTestSupport.scanTab()
        // Continuous scanning is switched on after the tab has opened, so the fragment must read
        // the setting when a code is scanned.
        SettingsHelper.fromContext(activity).A(SettingsKey.CONTINUOUS_SCANNING, true)
        val camera = fragment.codeScanner.camera!!
        val first = frame(camera, matrix("first", BarcodeFormat.QR_CODE, 300, 300))
        feedUntil(camera, first) { fragment.lastBarcode != null }
        // The same code again: scanning restarts without a second save, and a new code is still read.
        repeat(30) { shadowOf(camera).invokePreviewCallback(first); Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        feedUntil(camera, frame(camera, matrix("second", BarcodeFormat.QR_CODE, 300, 300))) { fragment.lastBarcode?.text == "second" }
        // The saved list comes back newest first, with each code once, and no result screen opens
        // in this mode.
        assertEquals(listOf("second", "first"), saved(activity).map { it.text })
        assertNull(ScanTestSupport.startedScreen(activity))
    }

    @Test
    fun confirmationDialogScansAgainOrKeepsTheCode() {
        ScanTestSupport.freshDevice(cameraPermission = true)
        val (activity, fragment) = ScanTestSupport.scanTab()
        // Set after the tab opens, so confirmation is likewise read when a code is scanned.
        SettingsHelper.fromContext(activity).A(SettingsKey.CONFIRM_SCANS_MANUALLY, true)
        val camera = fragment.codeScanner.camera!!
        fun dialog() = fragment.childFragmentManager.fragments.filterIsInstance<ScanConfirmationDialog>().firstOrNull()

        feedUntil(camera, frame(camera, matrix("declined", BarcodeFormat.QR_CODE, 300, 300))) { dialog() != null }
        (dialog()!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        feedUntil(camera, frame(camera, matrix("kept", BarcodeFormat.QR_CODE, 300, 300))) { dialog() != null }
        (dialog()!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var opened: Intent? = null
        // Frames without a code keep the loop running until the start of the kept code's result
        // screen is recorded.
        feedUntil(camera, frame(camera, null)) { opened = ScanTestSupport.startedScreen(activity); opened != null }
        assertEquals("kept", (opened!!.getSerializableExtra("BARCODE_KEY") as BarcodeEntity).text)
        // Only the confirmed code is saved; the declined one never is.
        assertEquals(listOf("kept"), saved(activity).map { it.text })
    }

    @Test
    fun externalScanRequestGetsTheCodeBackWithItsOrientation() {
        ScanTestSupport.freshDevice(cameraPermission = true)
        // With the external SCAN action, the tab answers the caller with a result instead of
        // opening a result screen.
        val (activity, fragment) = ScanTestSupport.scanTab(Intent("com.google.zxing.client.android.SCAN"))
        val camera = fragment.codeScanner.camera!!
        // A 400x160 PDF417 frame is fed until the activity finishes after setting its result.
        feedUntil(camera, frame(camera, matrix("PDF 417 text", BarcodeFormat.PDF_417, 400, 160))) { activity.isFinishing }
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("PDF 417 text", result.getStringExtra("SCAN_RESULT"))
        assertEquals("PDF_417", result.getStringExtra("SCAN_RESULT_FORMAT"))
        // The orientation comes back as the string "0", and a PDF417 code gets no UPC/EAN
        // extension extra.
        assertEquals("0", result.getStringExtra("SCAN_RESULT_ORIENTATION"))
        assertFalse(result.hasExtra("SCAN_RESULT_UPC_EAN_EXTENSION"))
        // An external request saves nothing to the database.
        assertTrue(saved(activity).isEmpty())
    }
}
