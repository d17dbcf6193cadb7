// Stand-in for Firebase encoders' ObjectEncoder (readable name codec.ObjectEncoder); the context is the encoder
// context that calls it (encoding.ProtoEncoder or T0.e).
package codec;

public interface ObjectEncoder<T> extends Encoder<T, Object> {
}
