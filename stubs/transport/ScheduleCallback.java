// Stand-in for datatransport's TransportScheduleCallback (readable name transport.ScheduleCallback). Kind 0 is the
// callback TransportImpl.send uses: it ignores the outcome.
package transport;

public final class ScheduleCallback {
    public final int kind;

    public ScheduleCallback(int kind) {
        this.kind = kind;
    }

    public void onSchedule(Exception error) {
    }
}
