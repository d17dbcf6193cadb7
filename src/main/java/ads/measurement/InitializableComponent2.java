/*
 * Base for components that register with a shared MeasurementContext and are initialized once
 * before use; construction bumps the context's component count, and a completed initialize bumps
 * its init count.
 */
package ads.measurement;

public abstract class InitializableComponent2
extends ManagedComponent {

    public boolean initialized;

    public InitializableComponent2(MeasurementContext measurementContext) {
        super(measurementContext);
        ((MeasurementContext)this.context).componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean doInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Only a false result from doInitialize sets initialized and counts it; a true result
        // leaves the flag false, so checkInitialized keeps throwing and initialize may run again.
        if (this.doInitialize()) {
            return;
        }
        ((MeasurementContext)this.context).initCount.incrementAndGet();
        this.initialized = true;
    }
}
