/*
 * Owns the engagement timer, idle checker, inactivity dispatcher and main-looper handler that
 * ActivityLifecycleTask drives on resume and pause.
 */
package ads.measurement;

import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.internal.ads.Gt;

import base.IdleChecker;
import app.version.EventDispatcher;

public final class ScreenTracker extends MeasurementComponent {
    public final EngagementTimer engagementTracker;
    public Gt handler;
    public final EventDispatcher inactivityTimer;
    public final IdleChecker idleChecker;
    public boolean sessionPending;

    public ScreenTracker(MeasurementContext context) {
        super(context);
        // Starting true lets the first resume restart the engagement timer even when the store is
        // disabled, as long as engagement tracking is on.
        this.sessionPending = true;
        this.inactivityTimer = new EventDispatcher(this, 8);
        EngagementTimer timer = new EngagementTimer();
        timer.owner = this;
        timer.listener = new ScheduledTask(timer, (MeasurementContext) this.context, 0);
        ((MeasurementContext) this.context).clock.getClass();
        // Both times start at construction, so engagement is measured from creation until the
        // first resume resets them.
        timer.lastEventTime = timer.lastResumeTime = SystemClock.elapsedRealtime();
        this.engagementTracker = timer;
        this.idleChecker = new IdleChecker(this, 6);
    }

    @Override
    public final boolean doInitialize() {
        return false;
    }

    public final void ensureHandler() {
        this.checkThread();
        // The handler is created lazily on the main looper; both lifecycle paths call this before
        // posting to it.
        if (this.handler == null) {
            this.handler = new Gt(Looper.getMainLooper(), 1);
        }

    }
}
