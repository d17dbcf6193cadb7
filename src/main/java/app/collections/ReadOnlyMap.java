/*
 * Map interface that adds a single Object-returning getValue() accessor.
 */
package app.collections;

import java.util.Map;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface ReadOnlyMap extends Map, KMappedMarker {
    Object getValue();
}
