// Stand-in for ZXing's BarcodeFormat (obfuscated name g1.a_2); same constants in the same order,
// handing on to com.google.zxing.BarcodeFormat.
package g1;

public enum a_2 {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, MAXICODE, PDF_417,
    QR_CODE, RSS_14, RSS_EXPANDED, UPC_A, UPC_E, UPC_EAN_EXTENSION;

    public com.google.zxing.BarcodeFormat toZxing() {
        return com.google.zxing.BarcodeFormat.valueOf(name());
    }

    public static a_2 from(com.google.zxing.BarcodeFormat format) {
        return valueOf(format.name());
    }
}
