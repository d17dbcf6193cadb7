/*
 * Holds a fixed, ordered list of thirteen ZXing barcode formats, built once when the class is
 * first loaded.
 */
package barcode.store;

import java.util.List;
import kotlin.collections.ArraysKt;
import com.google.zxing.BarcodeFormat;

public abstract class BarcodeFormats {
    public static final List supportedFormats;

    static {
        // The list is backed by the array, so its order is the array order and its size cannot
        // change.
        supportedFormats = ArraysKt.asList(new BarcodeFormat[]{BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_E, BarcodeFormat.UPC_A, BarcodeFormat.CODE_128, BarcodeFormat.CODE_93, BarcodeFormat.CODE_39, BarcodeFormat.CODABAR, BarcodeFormat.ITF});
    }
}
