// Stand-in for commons-codec's Base32 as the OTP secret decoder (codec.Base32Decoder.decode(String));
// hands on to it.
package codec;

import org.apache.commons.codec.binary.Base32;

public class Base32Decoder {
    public byte[] decode(String encoded) {
        return new Base32().decode(encoded);
    }
}
