// Stand-in for an unidentified FreeMarker model class (obfuscated name v2.o4) holding one value.
package v2;

public final class o4 {
    public final Object value;

    public o4(Object value) {
        this.value = value;
    }
}
