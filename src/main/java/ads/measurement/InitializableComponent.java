package ads.measurement;

public abstract class InitializableComponent extends ManagedComponent {
    public boolean initialized;

    /**
     * Each instance adds itself to the context's componentCount when constructed.
     */
    public InitializableComponent(MeasurementContext context) {
        super(context);
        ((MeasurementContext) this.context).componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * If doInitialize returns false, this marks the component initialized and bumps initCount. A
     * true result leaves both unchanged, so checkInitialized keeps throwing.
     */
    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else {
            if (!this.doInitialize()) {
                ((MeasurementContext) this.context).initCount.incrementAndGet();
                this.initialized = true;
            }

        }
    }

    public abstract boolean doInitialize();
}
