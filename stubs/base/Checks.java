// Stand-in for GMS common's Preconditions.checkNotNull, as the measurement upload callback uses it.
package base;

public final class Checks {
    private Checks() {
    }

    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
