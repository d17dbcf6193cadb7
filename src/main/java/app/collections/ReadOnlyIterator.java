/*
 * Read-only iterator over one of two sources, chosen by kind. Kind 0 walks a d through get(),
 * bounded by its c(). Any other kind walks an Object array. A single index is shared by hasNext()
 * and next().
 */
package app.collections;

import app.collections.d;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public class ReadOnlyIterator<T> implements Iterator<T>, KMappedMarker {
    /**
     * Position of the next element; starts at 0 and only next() advances it.
     */
    public int index;
    public final Object source;
    public final int kind;


    public ReadOnlyIterator(Object s, int k) {
        kind = k;
        source = s;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return index < ((d<? extends T>) source).c();
            default:
                return index < ((Object[]) source).length;
        }
    }

    @Override
    public final T next() {
        switch (kind) {
            case 0:
                // Kind 0 checks bounds before reading; e.g. with c() of 2 and index 2, it throws
                // NoSuchElementException without touching the source.
                if (!hasNext()) throw new NoSuchElementException();
                return ((d<? extends T>) source).get(index++);
            default:
                try {
                    return (T) ((Object[]) source)[index++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Undoes the post-increment so that after a failed call, index equals the
                    // array length and hasNext() stays false.
                    index--;
                    throw new NoSuchElementException(e.getMessage());
                }
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
