// Stand-in for play-services-measurement's sGTM upload row (zzpk).
package ads.measurement;

public final class UploadRow {
    public final long rowId;
    public final long timestamp;

    public UploadRow(long rowId, long timestamp) {
        this.rowId = rowId;
        this.timestamp = timestamp;
    }
}
