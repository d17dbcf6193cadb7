// Stand-in for the compiler's enum switch map over the log level's ordinal: case n+1 for ordinal n.
package C0;

public final class v0_2 {
    public static final int[] a = {1, 2, 3, 4, 5};
}
