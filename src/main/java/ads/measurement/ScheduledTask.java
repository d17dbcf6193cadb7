/*
 * Mode is fixed at construction and selects the job for the owner. Mode 0 records engagement for
 * an EngagementTimer and updates the session, and mode 1 starts pending uploads for an
 * UploadManager. Any other mode sends one trigger URI notification for a ServiceContext. Each
 * branch casts the owner, so its type must match the mode.
 */
package ads.measurement;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public final class ScheduledTask extends TaskBase {
    public final int mode;
    public final Object owner;

    public ScheduledTask(Object owner, ComponentProvider provider, int mode) {
        super(provider);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                EngagementTimer timer = (EngagementTimer) this.owner;
                ((ScreenTracker) timer.owner).checkThread();
                ManagedComponent component = (ScreenTracker) timer.owner;
                ((MeasurementContext) component.context).clock.getClass();
                // The call is unforced and not skipped, so an exposure under 1000 ms returns false
                // without rescheduling; otherwise recordEngagement re-arms this same task.
                timer.recordEngagement(false, false, SystemClock.elapsedRealtime());
                MeasurementContext context = (MeasurementContext) component.context;
                SessionTracker sessionTracker = context.sessionTracker;
                MeasurementContext.checkComponent(sessionTracker);
                context.clock.getClass();
                sessionTracker.updateSession(SystemClock.elapsedRealtime());
                return;
            }
            case 1: {
                UploadManager manager = (UploadManager) this.owner;
                manager.ensureStarted();
                manager.getLogger().info.log("Starting upload from DelayedRunnable");
                manager.uploadService.uploadPending();
                return;
            }
            default: {
                ServiceContext service = (ServiceContext) this.owner;
                service.getTaskExecutor().verifyThread();
                // Each run takes one package; a null entry skips the broadcast, but scheduleNext
                // is still called.
                String packageName = (String) service.pendingTriggers.pollFirst();
                if (packageName != null) {
                    service.getAnalytics().getClass();
                    service.lastTriggerTime = SystemClock.elapsedRealtime();
                    service.getLogger().info.logWithValue(packageName, "Sending trigger URI notification to app");
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intent.setPackage(packageName);
                    Context context = service.host.context;
                    // From API 34, the broadcast also carries a bundle built from basic
                    // BroadcastOptions.
                    if (Build.VERSION.SDK_INT < 34) {
                        context.sendBroadcast(intent);
                    } else {
                        BroadcastCompat.sendBroadcast(context, intent, BroadcastCompat.createOptions(BroadcastOptions.makeBasic()).toBundle());
                    }
                }

                service.scheduleNext();
                return;
            }
        }

    }
}
