/*
 * Single task that turns a BarcodeEntity either into a rendered bitmap or into its encoded text
 * through BarcodeEncoder, chosen by mode. A result goes to onSuccess, and an exception goes to
 * tryOnError.
 */
package barcode.store;

import android.graphics.Bitmap;

import model.BarcodeEntity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class PreviewSubscriber implements SingleOnSubscribe {
    public final int mode;
    public final BarcodeEntity barcode;

    public PreviewSubscriber(BarcodeEntity barcode, int mode) {
        this.mode = mode;
        this.barcode = barcode;
    }

    // Mode 0 emits a rendered bitmap, any other mode the encoded text.
    @Override
    public final void subscribe(SingleEmitter emitter) {
        switch(this.mode) {
            case 0: {
                BarcodeEntity barcode = this.barcode;
                try {
                    // 640 by 640 pixels; the two colour values are opaque black and, since -1
                    // equals 0xFFFFFFFF as an ARGB int, opaque white.
                    Bitmap bitmap = BarcodeEncoder.createBitmap(barcode, 640, 640, 2, 0xFF000000, -1);
                    emitter.onSuccess(bitmap);
                }
                catch(Exception exception) {
                    // If the emitter refuses the error, it is handed to RxJavaPlugins.onError rather than
                    // dropped.
                    if(!emitter.tryOnError(exception)) {
                        RxJavaPlugins.onError(exception);
                    }
                }
                return;
            }
            default: {
                BarcodeEntity barcode = this.barcode;
                try {
                    emitter.onSuccess(BarcodeEncoder.encodeToString(barcode));
                }
                catch(Exception exception) {
                    // Same error path as the bitmap branch, used when encodeToString throws.
                    if(!emitter.tryOnError(exception)) {
                        RxJavaPlugins.onError(exception);
                    }
                }
                return;
            }
        }
    }
}
