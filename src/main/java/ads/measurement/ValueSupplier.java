/*
 * Supplies a flag's current value. CachedFlag calls get only off the main thread and catches the
 * IllegalStateException or SecurityException it may throw.
 */
package ads.measurement;

public interface ValueSupplier {
    Object get();
}
