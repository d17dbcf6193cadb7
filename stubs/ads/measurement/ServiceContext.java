// Stand-in for play-services-measurement's service-side engine (zzpv): the upload queue, trigger
// notifications and upload results. Uploads contact no server: a pending upload is only logged.
package ads.measurement;

import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

import analytics.Analytics;

public class ServiceContext {
    /** Minimum gap between two trigger-URI notifications, in ms. */
    public static final long TRIGGER_INTERVAL = 1000L;

    public final MeasurementContext host;
    public final Deque<String> pendingTriggers = new ArrayDeque<>();
    public long lastTriggerTime;
    public final UploadStore store = new UploadStore();
    public final NetworkState network;
    public boolean uploading;
    public final ConfigRegistry configs = new ConfigRegistry();
    public final AppStorage storage = new AppStorage();
    public final MeasurementUtils utils = new MeasurementUtils();
    private final ScheduledTask triggerTask;

    public ServiceContext(MeasurementContext host) {
        this.host = host;
        this.network = new NetworkState(host.context);
        this.triggerTask = new ScheduledTask(this, host, 2);
    }

    /** Throws when a part of the service was never created. */
    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    public TaskExecutor getTaskExecutor() {
        return host.getTaskExecutor();
    }

    public Analytics getAnalytics() {
        return host.getAnalytics();
    }

    public Logger getLogger() {
        return host.getLogger();
    }

    public MeasurementStore getConfig() {
        return host.store;
    }

    /** Schedules the next trigger notification, no sooner than TRIGGER_INTERVAL after the last. */
    public void scheduleNext() {
        if (pendingTriggers.isEmpty() || triggerTask.isScheduled()) {
            return;
        }
        long wait = lastTriggerTime + TRIGGER_INTERVAL - SystemClock.elapsedRealtime();
        triggerTask.scheduleAfter(Math.max(0L, wait));
    }

    /** Starts the upload of the next batch for appId; the stand-in has no network, so none goes. */
    public void uploadNext(String appId) {
        getLogger().verbose.logWithValue(appId, "Upload skipped, no measurement backend. appId");
        scheduleNext();
    }

    public void uploadPending() {
        getLogger().verbose.log("Upload skipped, no measurement backend");
    }

    public void handleUploadResult(boolean sgtm, int status, IOException error, byte[] body, String appId,
            ArrayList rows) {
        uploading = false;
        if ((status == 200 || status == 204) && error == null) {
            getLogger().verbose.logPair(appId, "Upload succeeded. appId, status", status);
        } else {
            getLogger().warn.logFormat("Upload failed. appId, status, error", appId, status, error);
        }
        finishUpload();
    }

    public void finishUpload() {
        uploading = false;
    }
}
