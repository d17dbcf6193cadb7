// Stand-in for Firebase encoders' ProtobufEncoder default fallback encoder (readable name fallback.DefaultEncoder):
// a type with no registered encoder is an error.
package fallback;

import codec.EncodingException;
import codec.ObjectEncoder;

public final class DefaultEncoder implements ObjectEncoder<Object> {
    @Override
    public void encode(Object value, Object context) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
