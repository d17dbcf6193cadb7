// Stand-in for datatransport's Priority (readable name payload.Priority); ordinals are the stored priority values.
package payload;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
