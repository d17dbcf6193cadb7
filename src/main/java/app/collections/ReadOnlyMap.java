package app.collections;

import java.util.Map;

/**
 * A raw-typed Map with one extra accessor. This interface adds no mutation checks of its own.
 */
public interface ReadOnlyMap extends Map, p3.a_2 {
    Object getValue();
}
