// Stand-in for play-services-measurement's initializable component with host accessors (zzg / zzf):
// thread check and the services of its MeasurementContext.
package ads.measurement;

public abstract class MeasurementComponent extends InitializableComponent2 {

    public MeasurementComponent(MeasurementContext context) {
        super(context);
    }

    /** Throws unless called on the measurement worker thread. */
    public void checkThread() {
        context.getTaskExecutor().verifyThread();
    }

    public Logger getLogger() {
        return context.getLogger();
    }

    public PreferenceStore getPreferenceStore() {
        return context.getPreferenceStore();
    }

    public EventManager getEventManager() {
        return context.getEventManager();
    }

    public ParamsBuilder getParamsBuilder() {
        return context.getParamsBuilder();
    }

    public TaskExecutor getTaskExecutor() {
        return context.getTaskExecutor();
    }
}
