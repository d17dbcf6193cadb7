/*
 * Read-only view of the range from fromIndex up to, but not including, toIndex of another d.
 * Indexes are shifted by the start offset, and c() reports the range length.
 */
package app.collections;

import app.collections.d;

import java.util.RandomAccess;

public final class SubList<T> extends d<T> implements RandomAccess {
    public final d<? extends T> list;

    public final int offset;
    public final int size;

    public SubList(d<? extends T> list, int fromIndex, int toIndex) {
        super(0);
        this.list = list;
        offset = fromIndex;
        u3.k.b(fromIndex, toIndex, list.c());
        size = toIndex - fromIndex;
    }

    @Override
    public final int c() {
        return size;
    }

    @Override
    public final T get(int index) {
        // Bounds are checked against this view's size, not the parent's length.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        // E.g. in a view starting at 3, index 1 reads parent index 4.
        return list.get(offset + index);
    }
}
