// Stand-in for play-services-measurement's component lookup: the dispatcher of a MeasurementContext.
package ads.measurement;

public final class TaskFactory {
    public static final TaskFactory INSTANCE = new TaskFactory();

    private TaskFactory() {
    }

    public Dispatcher getWorker(MeasurementContext context) {
        return context.getWorker();
    }
}
