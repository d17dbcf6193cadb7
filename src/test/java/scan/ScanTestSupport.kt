/*
 * Drives Robolectric scan tests: freshDevice clears two statics, leaves one shadow back camera and
 * optionally grants the camera permission, then scanTab starts BottomTabsActivity and picks out
 * its ScanFragment. A test encodes text with matrix, paints it into a preview buffer with frame,
 * and replays that buffer through feedUntil until its check holds; startedScreen then reads any
 * launched intent.
 */
package scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import barcode.store.DatabaseHolder
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.norrinex.qrcodescannerpro.feature.tabs.BottomTabsActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import java.time.Duration

/** Steps shared by the scan tests: a back camera, the Scan tab, and preview frames of encoded codes. */
object ScanTestSupport {
    fun freshDevice(cameraPermission: Boolean) {
        com.google.android.gms.internal.measurement.b.B_3 = null
        DatabaseHolder.dao = null
        ShadowCamera.clearCameraInfo()
        // Clearing first leaves exactly one camera, id 0, facing back, whatever earlier tests
        // added.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        if (cameraPermission) {
            shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)
        }
    }

    fun scanTab(intent: Intent = Intent()): Pair<BottomTabsActivity, ScanFragment> {
        val activity = Robolectric.buildActivity(BottomTabsActivity::class.java, intent).setup().get()
        // Runs main-thread work posted during setup; single() then throws unless exactly one
        // ScanFragment is attached.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single()
    }

    fun matrix(text: String, format: BarcodeFormat, width: Int, height: Int): BitMatrix =
        MultiFormatWriter().encode(text, format, width, height)

    /** An NV21 frame of the camera's preview size: the code dark on white, chroma neutral. */
    fun frame(camera: Camera, code: BitMatrix?): ByteArray {
        val size = camera.parameters.previewSize
        // NV21 is a full luma plane plus half as many chroma bytes: 640x480 gives 307200 + 153600
        // = 460800, all starting at 128.
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            // The code is drawn one module per pixel from the top-left; the rest of the frame, or
            // all of it when code is null, stays white.
            val dark = code != null && x < code.width && y < code.height && code[x, y]
            frame[y * size.width + x] = if (dark) 0 else 255.toByte()
        }
        return frame
    }

    /** Feeds the frame as the camera would, until the condition holds (or fails after ~10 s). */
    fun feedUntil(camera: Camera, frame: ByteArray, condition: () -> Boolean) {
        repeat(400) {
            shadowOf(camera).invokePreviewCallback(frame)
            // The real sleep leaves time for work off the main thread; idleFor then advances the
            // looper clock 100 ms and runs what is due. 400 rounds sleep at least 10 s in all.
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
        }
        fail("condition not reached")
    }

    fun startedScreen(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
