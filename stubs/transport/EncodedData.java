// Stand-in for datatransport's EncodedPayload (readable name transport.EncodedData): encoding and bytes.
package transport;

import payload.Encoding;

public final class EncodedData {
    public final Encoding encoding;
    public final byte[] bytes;

    public EncodedData(Encoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
