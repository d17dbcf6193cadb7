// Stand-in for Firebase encoders' JsonValueObjectEncoderContext (obfuscated name T0.e): add (e) writes a value as
// JSON through android.util.JsonWriter (b), close (g) flushes. Objects go to their registered object encoder (inside a
// JSON object), then to a value encoder, then to the fallback encoder.
package T0;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import codec.Encoder;
import codec.EncodingException;
import codec.ObjectEncoder;

public final class e {
    public final JsonWriter b;
    private final Map<Class<?>, Object> objectEncoders;
    private final Map<Class<?>, Object> valueEncoders;
    private final ObjectEncoder<Object> fallbackEncoder;
    private final boolean ignoreNullValues;

    public e(Writer writer, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders,
             ObjectEncoder<Object> fallbackEncoder, boolean ignoreNullValues) {
        this.b = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public e e(Object o) throws IOException {
        if (o == null) {
            b.nullValue();
        } else if (o instanceof Number) {
            b.value((Number) o);
        } else if (o instanceof String) {
            b.value((String) o);
        } else if (o instanceof Boolean) {
            b.value((Boolean) o);
        } else if (o instanceof byte[]) {
            b.value(Base64.encodeToString((byte[]) o, Base64.NO_WRAP));
        } else if (o.getClass().isArray()) {
            b.beginArray();
            for (int i = 0, n = Array.getLength(o); i < n; i++) {
                e(Array.get(o, i));
            }
            b.endArray();
        } else if (o instanceof Collection) {
            b.beginArray();
            for (Object item : (Collection<?>) o) {
                e(item);
            }
            b.endArray();
        } else if (o instanceof Map) {
            b.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                if (entry.getValue() == null && ignoreNullValues) {
                    continue;
                }
                // Any map key is turned into text with String.valueOf here, whereas Firebase's
                // JSON encoder accepts only String keys and throws EncodingException for other key
                // types.
                b.name(String.valueOf(entry.getKey()));
                e(entry.getValue());
            }
            b.endObject();
        } else if (objectEncoders.get(o.getClass()) != null) {
            b.beginObject();
            ((Encoder) objectEncoders.get(o.getClass())).encode(o, this);
            b.endObject();
        } else if (valueEncoders.get(o.getClass()) != null) {
            ((Encoder) valueEncoders.get(o.getClass())).encode(o, this);
        } else if (o instanceof Enum) {
            b.value(((Enum<?>) o).name());
        } else if (fallbackEncoder != null) {
            b.beginObject();
            fallbackEncoder.encode(o, this);
            b.endObject();
        } else {
            throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
        }
        return this;
    }

    public void g() throws IOException {
        b.flush();
    }
}
