// Stand-in for play-services-measurement's worker-thread wrapper of the 2 s idle check (kind 2):
// the app went to the background, so the pending flag is set and the engagement so far recorded.
package ads.measurement;

import android.os.Bundle;

public final class TaskWrapper implements Runnable {
    public final int kind;
    public Object target;

    public TaskWrapper(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        DelayedTask task = (DelayedTask) target;
        ScreenTracker tracker = (ScreenTracker) task.owner.owner;
        tracker.checkThread();
        tracker.getLogger().verbose.log("Application going to the background");
        tracker.getPreferenceStore().pendingFlag.set(true);
        tracker.sessionPending = true;
        if (!tracker.context.store.isEnabled()) {
            ((ScheduledTask) tracker.engagementTracker.listener).cancel();
            tracker.engagementTracker.recordEngagement(false, false, task.eventTime);
        }
        tracker.getEventManager().logEventInternal("auto", "_ab", new Bundle());
    }
}
