/*
 * Runs an activity resume (mode 0) or pause (any other mode) for a ScreenTracker at the given
 * timestamp. Pause logs the event, stores a DelayedTask in the IdleChecker, posts it to the
 * handler with a 2000 ms delay, and may cancel the engagement tick. Resume removes that
 * DelayedTask if it has not run yet, so a resume inside the 2 s window stops it. Resume also
 * restarts the engagement timer from the timestamp, clears the pending markers, and may retry
 * trigger URI registration and update the session. Both paths call checkThread and ensureHandler
 * first, so the handler exists before pause posts to it.
 */
package ads.measurement;

import base.IdleChecker;
import app.version.EventDispatcher;

public final class ActivityLifecycleTask implements Runnable {
    /**
     * 0 selects the resume path; every other value selects the pause path.
     */
    public final int mode;
    /**
     * Resume copies this into the engagement timer's lastResumeTime and lastEventTime, so it must
     * use the same time base as the now value later passed to recordEngagement.
     */
    public final long timestamp;
    public final ScreenTracker owner;

    public ActivityLifecycleTask(ScreenTracker owner, long timestamp, int mode) {
        this.mode = mode;
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ScreenTracker tracker = this.owner;
                tracker.checkThread();
                tracker.ensureHandler();
                Logger logger = tracker.getLogger();
                long timestamp = this.timestamp;
                Long boxedTimestamp = timestamp;
                logger.info.logWithValue(boxedTimestamp, "Activity resumed, time");
                MeasurementContext context = (MeasurementContext) tracker.context;
                boolean trackingEnabled = context.store.getBoolean(null, Flags.engagementTracking);
                MeasurementStore store = context.store;
                EngagementTimer engagementTimer = tracker.engagementTracker;
                // With engagement tracking on, the timer restarts when the store is enabled or
                // sessionPending is still set; sessionPending starts true and is cleared on the
                // first resume. With tracking off, the persisted pendingFlag takes
                // sessionPending's place in that test.
                if (trackingEnabled) {
                    if (store.isEnabled() || tracker.sessionPending) {
                        ((ScreenTracker) engagementTimer.owner).checkThread();
                        ((ScheduledTask) engagementTimer.listener).cancel();
                        // Cancelling the tick and resetting both times keeps paused time out of
                        // the next engagement measurement, which then starts from this resume.
                        engagementTimer.lastResumeTime = timestamp;
                        engagementTimer.lastEventTime = timestamp;
                    }
                } else if (store.isEnabled() || tracker.getPreferenceStore().pendingFlag.get()) {
                    ((ScreenTracker) engagementTimer.owner).checkThread();
                    ((ScheduledTask) engagementTimer.listener).cancel();
                    engagementTimer.lastResumeTime = timestamp;
                    engagementTimer.lastEventTime = timestamp;
                }
                IdleChecker idleChecker = tracker.idleChecker;
                ScreenTracker checkerOwner = (ScreenTracker) idleChecker.owner;
                checkerOwner.checkThread();
                DelayedTask pendingTask = (DelayedTask) idleChecker.pendingTask;
                // pendingTask is null until a pause has stored one; removing the callback stops a
                // pause's DelayedTask that is still inside its 2000 ms delay.
                if (pendingTask != null) {
                    checkerOwner.handler.removeCallbacks(pendingTask);
                }
                // With both markers cleared, later resumes restart the engagement timer only when
                // the store is enabled, unless something sets the markers again.
                checkerOwner.getPreferenceStore().pendingFlag.set(false);
                checkerOwner.checkThread();
                checkerOwner.sessionPending = false;
                if (((MeasurementContext) checkerOwner.context).store.getBoolean(null, Flags.retryTriggerUris)
                        && checkerOwner.getEventManager().triggerRetryPending) {
                    checkerOwner.getLogger().info.log("Retrying trigger URI registration in foreground");
                    checkerOwner.getEventManager().retryTriggerRegistration();
                }
                EventDispatcher dispatcher = tracker.inactivityTimer;
                ((ScreenTracker) dispatcher.target).checkThread();
                ManagedComponent dispatcherOwner = (ScreenTracker) dispatcher.target;
                if (((MeasurementContext) dispatcherOwner.context).isAnalyticsEnabled()) {
                    ((MeasurementContext) dispatcherOwner.context).clock.getClass();
                    ((MeasurementContext) dispatcherOwner.context).sessionTracker.updateSession(System.currentTimeMillis());
                }
                return;
            }
            default: {
                ScreenTracker tracker = this.owner;
                tracker.checkThread();
                tracker.ensureHandler();
                Logger logger = tracker.getLogger();
                long timestamp = this.timestamp;
                Long boxedTimestamp = timestamp;
                logger.info.logWithValue(boxedTimestamp, "Activity paused, time");
                IdleChecker idleChecker = tracker.idleChecker;
                ScreenTracker checkerOwner = (ScreenTracker) idleChecker.owner;
                ((MeasurementContext) checkerOwner.context).clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // The task carries the wall-clock time of the pause alongside the activity's own
                // timestamp.
                DelayedTask delayedTask = new DelayedTask(idleChecker, currentTimeMillis, timestamp);
                idleChecker.pendingTask = delayedTask;
                // This needs the handler that ensureHandler created above; the task runs after
                // 2000 ms unless a resume removes it first.
                checkerOwner.handler.postDelayed(delayedTask, 2000L);
                // With the store enabled, the periodic engagement tick is stopped while paused;
                // otherwise it is left scheduled.
                if (((MeasurementContext) tracker.context).store.isEnabled()) {
                    ((ScheduledTask) tracker.engagementTracker.listener).cancel();
                }
                return;
            }
        }
    }
}
