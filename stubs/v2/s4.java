// Stand-in for an unidentified FreeMarker model class (obfuscated name v2.s4) holding two o4 values.
package v2;

public final class s4 {
    public final o4 first;
    public final o4 second;

    public s4(o4 first, o4 second) {
        this.first = first;
        this.second = second;
    }
}
