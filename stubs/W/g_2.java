// Stand-in for the ads SDK's request-logger holder; b is read only to load the class.
package W;

public final class g_2 {
    public static final Object b = new Object();

    private g_2() {
    }
}
