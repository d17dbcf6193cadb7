// Stand-in for play-services-measurement's upload-queue batch (zzpq).
package ads.measurement;

public final class UploadBatch {
    public final long id;

    public UploadBatch(long id) {
        this.id = id;
    }
}
