// Stand-in for Firebase encoders' ProtobufDataEncoderContext (readable name encoding.ProtoEncoder): the stream,
// object and value encoders and fallback encoder an ObjectEncoder writes through. Plain stand-in: no protobuf writing
// members are called by the code.
package encoding;

import java.io.OutputStream;
import java.util.Map;

import fallback.DefaultEncoder;

public final class ProtoEncoder {
    public final OutputStream output;
    public final Map<?, ?> objectEncoders;
    public final Map<?, ?> valueEncoders;
    public final DefaultEncoder fallbackEncoder;

    public ProtoEncoder(OutputStream output, Map<?, ?> objectEncoders, Map<?, ?> valueEncoders, DefaultEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
