// Stand-in for Firebase encoders' Encoder<TValue, TContext> (readable name codec.Encoder).
package codec;

import java.io.IOException;

public interface Encoder<V, C> {
    void encode(V value, C context) throws IOException;
}
