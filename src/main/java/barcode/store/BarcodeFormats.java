package barcode.store;

import java.util.List;
import kotlin.collections.ArraysKt;

public abstract class BarcodeFormats {
    public static final List supportedFormats;

    static {
        // The thirteen supported formats, in this order.
        supportedFormats = ArraysKt.asList(new g1.a_2[]{g1.a_2.QR_CODE, g1.a_2.DATA_MATRIX, g1.a_2.AZTEC, g1.a_2.PDF_417, g1.a_2.EAN_13, g1.a_2.EAN_8, g1.a_2.UPC_E, g1.a_2.UPC_A, g1.a_2.CODE_128, g1.a_2.CODE_93, g1.a_2.CODE_39, g1.a_2.CODABAR, g1.a_2.ITF});
    }
}
