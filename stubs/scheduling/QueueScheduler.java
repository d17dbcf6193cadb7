// Stand-in for datatransport's DefaultScheduler (readable name scheduling.QueueScheduler): the executor that runs
// each ScheduleTask.
package scheduling;

import java.util.concurrent.Executor;

public final class QueueScheduler implements TaskScheduler {
    public final Executor executor;

    public QueueScheduler(Executor executor) {
        this.executor = executor;
    }
}
