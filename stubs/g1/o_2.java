// Stand-in for ZXing's Result (obfuscated name g1.o_2) with the fields the decode loop reads:
// a = text, b = raw bytes, d = format, e = metadata. Built from a com.google.zxing.Result.
package g1;

import java.util.EnumMap;
import java.util.Map;

public final class o_2 {
    public final String a;
    public final byte[] b;
    public final a_2 d;
    public final Map<p_2, Object> e;

    public o_2(com.google.zxing.Result result) {
        a = result.getText();
        b = result.getRawBytes();
        d = a_2.from(result.getBarcodeFormat());
        Map<com.google.zxing.ResultMetadataType, Object> metadata = result.getResultMetadata();
        if (metadata == null) {
            e = null;
        } else {
            e = new EnumMap<>(p_2.class);
            for (Map.Entry<com.google.zxing.ResultMetadataType, Object> entry : metadata.entrySet()) {
                e.put(p_2.from(entry.getKey()), entry.getValue());
            }
        }
    }
}
