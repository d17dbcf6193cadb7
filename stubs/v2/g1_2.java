// Stand-in for an unidentified FreeMarker class (obfuscated name v2.g1_2): the two constants j0 and i0.
package v2;

public final class g1_2 {
    public static final Object j0 = new Object();
    public static final Object i0 = new Object();

    private g1_2() {
    }
}
