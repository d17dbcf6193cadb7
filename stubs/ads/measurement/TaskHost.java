// Stand-in for play-services-measurement's sGTM upload host: a Dispatcher (the same host field).
package ads.measurement;

public class TaskHost extends Dispatcher {
    public TaskHost(MeasurementContext host) {
        super(host);
    }
}
