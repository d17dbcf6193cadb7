// Stand-in for play-services-measurement's upload status update (zzon): status code, row and time.
package ads.measurement;

public final class StatusUpdate {
    public final int code;
    public final long rowId;
    public final long timestamp;

    public StatusUpdate(int code, long rowId, long timestamp) {
        this.code = code;
        this.rowId = rowId;
        this.timestamp = timestamp;
    }
}
