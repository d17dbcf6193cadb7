// Stand-in for datatransport's TransportRuntime (readable name transport.TransportHub): event clock, uptime clock,
// scheduler, uploader and work initializer.
package transport;

import ads.measurement.TimeSource;
import ads.measurement.ValueFactory;
import scheduling.TaskScheduler;
import upload.Uploader;
import upload.WorkStarter;

public final class TransportHub {
    public final TimeSource eventClock;
    public final ValueFactory uptimeClock;
    public final TaskScheduler scheduler;
    public final Uploader uploader;
    public final WorkStarter initializer;

    /**
     * Only stores; TransportRuntime's constructor also has the initializer schedule stored
     * contexts.
     */
    public TransportHub(TimeSource eventClock, ValueFactory uptimeClock, TaskScheduler scheduler, Uploader uploader, WorkStarter initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
