// Stand-in for ZXing's ResultMetadataType (obfuscated name g1.p_2); same constants in the same order,
// handing on to com.google.zxing.ResultMetadataType.
package g1;

public enum p_2 {
    OTHER, ORIENTATION, BYTE_SEGMENTS, ERROR_CORRECTION_LEVEL, ERRORS_CORRECTED, ERASURES_CORRECTED,
    ISSUE_NUMBER, SUGGESTED_PRICE, POSSIBLE_COUNTRY, UPC_EAN_EXTENSION, PDF417_EXTRA_METADATA,
    STRUCTURED_APPEND_SEQUENCE, STRUCTURED_APPEND_PARITY, SYMBOLOGY_IDENTIFIER;

    public static p_2 from(com.google.zxing.ResultMetadataType type) {
        return valueOf(type.name());
    }
}
