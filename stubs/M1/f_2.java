// Stand-in for zxing-android-embedded's accessor to the private CameraPreview.rotationChanged() (obfuscated name
// M1.f_2): an open preview whose display rotation changed is restarted. The library keeps the opened orientation
// private, so it is read from the camera's public DisplayConfiguration.
package M1;

import android.content.Context;
import android.view.WindowManager;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.DisplayConfiguration;

public final class f_2 {
    private f_2() {
    }

    public static void a(BarcodeView view) {
        CameraInstance camera = view.getCameraInstance();
        if (camera == null) {
            return;
        }
        DisplayConfiguration opened = camera.getDisplayConfiguration();
        int rotation = ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        if (opened != null && rotation != opened.getRotation()) {
            view.pause();
            view.resume();
        }
    }
}
