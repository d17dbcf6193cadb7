// Stand-in for Firebase encoders' JsonDataEncoderBuilder (obfuscated name T0.d): object encoders (a), value
// encoders (b), fallback encoder (c) and ignoreNullValues (d).
package T0;

import java.util.Map;

import codec.ObjectEncoder;

public final class d {
    public final Map<Class<?>, Object> a;
    public final Map<Class<?>, Object> b;
    public final ObjectEncoder<Object> c;
    public final boolean d;

    public d(Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders, ObjectEncoder<Object> fallback, boolean ignoreNullValues) {
        this.a = objectEncoders;
        this.b = valueEncoders;
        this.c = fallback;
        this.d = ignoreNullValues;
    }
}
