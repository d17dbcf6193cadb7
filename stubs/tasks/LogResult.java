// Stand-in for a GMS Task<Void> returned by the telemetry client: already complete; a success
// listener is run on the given executor.
package tasks;

import java.util.concurrent.Executor;

import ads.measurement.ThrottleListener;

public final class LogResult {
    public final boolean successful;
    public final Object result;

    private LogResult(boolean successful, Object result) {
        this.successful = successful;
        this.result = result;
    }

    public static LogResult success(Object result) {
        return new LogResult(true, result);
    }

    public LogResult addListener(Executor executor, ThrottleListener listener) {
        if (successful) {
            executor.execute(() -> listener.onSuccess(result));
        }
        return this;
    }
}
