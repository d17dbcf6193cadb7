// Stand-in for the runnable of datatransport's DefaultScheduler.schedule (readable name scheduling.ScheduleTask).
// Plain stand-in for the transport service: no backend is registered, so, as DefaultScheduler does then, the
// callback is told the backend is not registered and the event is not stored or sent.
package scheduling;

import android.util.Log;

import transport.Destination;
import transport.EventRecord;
import transport.ScheduleCallback;

public final class ScheduleTask implements Runnable {
    private final QueueScheduler scheduler;
    private final Destination destination;
    private final ScheduleCallback callback;
    private final EventRecord event;

    public ScheduleTask(QueueScheduler scheduler, Destination destination, ScheduleCallback callback, EventRecord event) {
        this.scheduler = scheduler;
        this.destination = destination;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void run() {
        String message = String.format("Transport backend '%s' is not registered", destination.backendName);
        Log.w("DefaultScheduler", message);
        callback.onSchedule(new IllegalArgumentException(message));
    }
}
