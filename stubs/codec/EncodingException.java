// Stand-in for Firebase encoders' EncodingException (readable name codec.EncodingException; obfuscated R0.b).
package codec;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
