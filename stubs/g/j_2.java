// Stand-in for R8's enum-unboxing ordinal helper: an unboxed enum value n (1-based) has ordinal n-1.
package g;

public final class j_2 {
    private j_2() {
    }

    public static int b(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
