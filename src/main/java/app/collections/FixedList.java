/*
 * Abstract list base whose size() and remove(int) are final and hand off to the abstract
 * elementCount() and removeAt(), so subclasses override those two instead.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class FixedList<T> extends AbstractList<T> implements List<T>, KMappedMarker {
    public FixedList() {}

    public FixedList(int i) {}

    public abstract int elementCount();

    public abstract T removeAt(int i);

    @Override
    public final int size() {
        return elementCount();
    }

    @Override
    public final T remove(int index) {
        return removeAt(index);
    }
}
