// Stand-in for commons-codec's Base64 (obfuscated name F3.b; b = decode(String)); hands on to it.
package F3;

import org.apache.commons.codec.binary.Base64;

public class b extends Base64 {
    public b() {
        super();
    }

    public byte[] b(String encoded) {
        return decode(encoded);
    }
}
