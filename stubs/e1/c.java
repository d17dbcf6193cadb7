// Stand-in for the runnable zxing-android-embedded's CameraPreview posts from its rotation callback
// (obfuscated name e1.c): it holds the preview (z).
package e1;

import com.journeyapps.barcodescanner.BarcodeView;

public final class c {
    public final BarcodeView z;

    public c(BarcodeView view) {
        this.z = view;
    }
}
