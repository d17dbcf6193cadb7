// Stand-in for Kotlin's kotlin.collections.AbstractList (obfuscated name app.collections.d; c() = size);
// hands on to kotlin.collections.AbstractList.
package app.collections;

public abstract class d<T> extends kotlin.collections.AbstractList<T> {
    public d(int unused) {
    }

    public abstract int c();

    @Override
    public int getSize() {
        return c();
    }
}
