// Stand-in for an obfuscated constant holder: e is the shared initial value EventDispatcher kind 9
// starts with.
package C1;

public final class a_2 {
    public static final Object e = new Object();

    private a_2() {
    }
}
