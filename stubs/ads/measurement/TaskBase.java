// Stand-in for play-services-measurement's delayed runnable (zzaw): after a delay on the main
// looper it hops to the measurement worker thread and runs, unless cancelled meanwhile.
package ads.measurement;

import android.os.Handler;
import android.os.Looper;

public abstract class TaskBase implements Runnable {
    public final ComponentProvider provider;
    private Handler handler;
    public volatile long scheduledAt;
    private final Runnable poster = new Runnable() {
        @Override
        public void run() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                provider.getTaskExecutor().execute(this);
                return;
            }
            boolean scheduled = isScheduled();
            scheduledAt = 0;
            if (scheduled) {
                TaskBase.this.run();
            }
        }
    };

    public TaskBase(ComponentProvider provider) {
        this.provider = provider;
    }

    private Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** A negative delay is ignored; a new schedule does not cancel an earlier one. */
    public final void scheduleAfter(long delayMillis) {
        if (delayMillis < 0) {
            return;
        }
        scheduledAt = System.currentTimeMillis();
        if (!handler().postDelayed(poster, delayMillis)) {
            provider.getLogger().error.logWithValue(delayMillis, "Failed to schedule delayed post. time");
        }
    }

    public final void cancel() {
        scheduledAt = 0;
        handler().removeCallbacks(poster);
    }

    public final boolean isScheduled() {
        return scheduledAt != 0;
    }
}
