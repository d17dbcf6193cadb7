// Stand-in for play-services-measurement's worker (zzib): one background thread for measurement work.
package ads.measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    private volatile Thread workerThread;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Worker");
        workerThread = thread;
        return thread;
    });

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /** Throws unless called on the worker thread. */
    public void verifyThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
