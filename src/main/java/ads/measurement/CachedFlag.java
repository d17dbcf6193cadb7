/*
 * Resolves a flag value in this order: an explicit value, then the default when AppState.instance
 * is null. On the main thread it returns the cached value or the default and calls no supplier. On
 * a worker thread it refreshes the cache of every registered flag, then returns a fresh value from
 * this flag's own supplier. Example: a worker call whose supplier returns 5 sets cachedValue to 5,
 * so later main-thread calls return 5; before any refresh they get defaultValue.
 */
package ads.measurement;

import java.util.List;

import util.Clock;

public final class CachedFlag {
    public final String name;
    public final Object defaultValue;
    public final ValueSupplier supplier;

    public final Object cacheLock = new Object();
    public volatile Object cachedValue = null;

    public CachedFlag(String name, Object defaultValue, ValueSupplier supplier) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.supplier = supplier;
    }

    public final Object resolve(Object levelValue) {
        synchronized (cacheLock) {}
        if (levelValue != null) {
            return levelValue;
        }

        if (AppState.instance == null) {
            return defaultValue;
        }

        synchronized (LOCK) {
            if (Clock.isMainThread()) {
                return cachedValue == null ? defaultValue : cachedValue;
            }
        }

        try {
            // A SecurityException ends the refresh of the remaining flags but still falls through
            // to this flag's own supplier.
            for (CachedFlag registeredFlag : (List<CachedFlag>) Flags.registry) {
                if (Clock.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }

                // An IllegalStateException from one supplier leaves that flag's cache null, so
                // main-thread reads of it fall back to its default.
                Object result = null;
                try {
                    ValueSupplier registeredSupplier = registeredFlag.supplier;
                    if (registeredSupplier != null) {
                        result = registeredSupplier.get();
                    }
                } catch (IllegalStateException ignored) {
                }

                synchronized (CachedFlag.LOCK) {
                    registeredFlag.cachedValue = result;
                }
            }
        } catch (SecurityException ignored) {
        }

        ValueSupplier supplier = this.supplier;
        if (supplier == null) {
            return this.defaultValue;
        }

        try {
            // The supplier's result is returned even when it is null; only a missing supplier or a
            // caught exception yields defaultValue.
            return supplier.get();
        } catch (SecurityException e) {
            return this.defaultValue;
        } catch (IllegalStateException e) {
            return this.defaultValue;
        }
    }

    public static final Object LOCK;

    static {
        LOCK = new Object();
    }
}
