// Stand-in for play-services-measurement's telemetry success listener: once a report is logged, the
// throttle's last upload time becomes the send time.
package ads.measurement;

public final class ThrottleListener {
    public UploadThrottle throttle;
    public long timestamp;

    public void onSuccess(Object result) {
        throttle.lastUploadTime.set(timestamp);
    }
}
