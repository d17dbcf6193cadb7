/*
 * Abstract set base whose final size() hands off to the abstract elementCount(), so subclasses
 * supply their count there.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class FixedSet<T> extends AbstractSet<T> implements Set<T>, KMappedMarker {
    public FixedSet() {}

    public FixedSet(int i) {}

    public abstract int elementCount();

    @Override
    public final int size() {
        return elementCount();
    }
}
