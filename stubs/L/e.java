// Stand-in for the ads SDK's QueryInfo request config: a is the request the generator gets.
package L;

public final class e {
    public final Object a;

    public e(Object a) {
        this.a = a;
    }
}
