/*
 * Posted by the pause path with a 2000 ms delay. When it runs, it wraps itself in a mode-2
 * TaskWrapper and hands that to the owning ScreenTracker's task executor.
 */
package ads.measurement;

import base.IdleChecker;

public final class DelayedTask implements Runnable {
    public final IdleChecker owner;
    /**
     * Wall-clock milliseconds when the pause was handled; eventTime holds the activity's own
     * timestamp.
     */
    public final long pauseTime;
    public final long eventTime;

    public DelayedTask(IdleChecker owner, long pauseTime, long eventTime) {
        this.owner = owner;
        this.pauseTime = pauseTime;
        this.eventTime = eventTime;
    }

    @Override
    public final void run() {
        TaskExecutor executor = ((ScreenTracker) owner.owner).getTaskExecutor();
        TaskWrapper wrapper = new TaskWrapper(2);
        wrapper.target = this;
        executor.execute(wrapper);
    }
}
