/*
 * Measures screen engagement for a ScreenTracker. For that use, owner holds the tracker and
 * listener holds its periodic ScheduledTask. recordEngagement turns the time since the last resume
 * into an "_et" value, then re-arms the tick. The N1_2 methods and the other constructors reuse
 * the same fields with other types, so each cast holds only for the role the instance was built
 * for.
 */
package ads.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.ads.F_2;
import com.google.android.gms.internal.ads.N1_2;
import com.google.android.gms.internal.ads.O_2;
import com.google.android.gms.internal.ads.P_2;
import com.google.android.gms.internal.ads.Q7;
import com.google.android.gms.internal.ads.Y_2;
import com.google.android.gms.internal.ads.hc;
import com.google.android.gms.internal.ads.jp;
import com.google.android.gms.internal.ads.uH;

public final class EngagementTimer implements N1_2 {
    public Object owner;
    public Object listener;
    public long lastResumeTime;
    public long lastEventTime;

    public EngagementTimer(String key, byte[] data, long lastResumeTime, long lastEventTime) {
        this.listener = key;
        this.owner = data;
        this.lastResumeTime = lastResumeTime;
        this.lastEventTime = lastEventTime;
    }

    /**
     * Example: lastResumeTime is 10000 and lastEventTime is 4000. Called unforced at now 10500,
     * 500 < 1000, so it returns false and changes neither time. At now 15000 with skipEvent false,
     * elapsed becomes 15000 - 4000 = 11000, both times become 15000, and the tick is rescheduled.
     */
    public boolean recordEngagement(boolean forced, boolean skipEvent, long now) {
        ScreenTracker tracker = (ScreenTracker) owner;
        tracker.checkThread();
        tracker.checkInitialized();
        MeasurementContext context = (MeasurementContext) tracker.context;
        if (context.isAnalyticsEnabled()) {
            PreferenceStore preferences = tracker.getPreferenceStore();
            context.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            preferences.lastExposure.set(currentTimeMillis);
        }

        long elapsed = now - this.lastResumeTime;
        // This early return skips the reschedule at the end, so this call does not re-arm the
        // tick.
        if (!forced && elapsed < 1000L) {
            Logger logger = tracker.getLogger();
            Long boxedElapsed = elapsed;
            logger.info.logWithValue(boxedElapsed, "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        }

        if (!skipEvent) {
            elapsed = now - this.lastEventTime;
            this.lastEventTime = now;
        }

        Logger logger = tracker.getLogger();
        Long boxedElapsed = elapsed;
        logger.info.logWithValue(boxedElapsed, "Recording user engagement, ms");
        Bundle params = new Bundle();
        params.putLong("_et", elapsed);
        boolean storeDisabled = !context.store.isEnabled();
        EventUtils.sendEvent(tracker.getParamsBuilder().buildParams(storeDisabled), params, true);
        if (!skipEvent) {
            tracker.getEventManager().logEventInternal("auto", "_e", params);
        }

        this.lastResumeTime = now;
        TaskBase task = (ScheduledTask) listener;
        task.cancel();
        task.scheduleAfter((Long) Flags.engagementInterval.resolve(null));
        return true;
    }

    @Override
    public final Y_2 b() {
        Q7.j0(this.lastResumeTime != -1L);
        long position = this.lastResumeTime;
        P_2 source = (P_2) this.listener;
        return new O_2(source, position, 0);
    }

    @Override
    public final void d(long time) {
        long[] times = (long[]) ((hc) this.owner).z;
        this.lastEventTime = times[jp.k(times, time, true)];
    }

    @Override
    public final long g(F_2 input) {
        // Returns the pending value once, encoded as -(value + 2), and clears it to -1. For
        // example, 0 yields -2, and the next call yields -1.
        long pending = this.lastEventTime;
        if (pending >= 0L) {
            this.lastEventTime = -1L;
            return -(pending + 2L);
        }

        return -1L;
    }

    public EngagementTimer(long start) {
        Q7.j0((uH) this.listener == null);
        this.lastResumeTime = start;
        this.lastEventTime = start + 65536L;
    }

    public EngagementTimer() {
    }
}
