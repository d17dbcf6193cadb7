// Stand-in for play-services-measurement's sGTM upload status (zzmr) with its stored code.
package ads.measurement;

public enum UploadStatus {
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);

    public final int code;

    UploadStatus(int code) {
        this.code = code;
    }
}
