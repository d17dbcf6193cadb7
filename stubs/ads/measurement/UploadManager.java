// Stand-in for play-services-measurement's upload scheduler (zzoo): starts the upload service when
// its delayed runnable fires.
package ads.measurement;

public final class UploadManager {
    public final ServiceContext uploadService;
    private boolean started;

    public UploadManager(ServiceContext uploadService) {
        this.uploadService = uploadService;
    }

    public void ensureStarted() {
        started = true;
    }

    public Logger getLogger() {
        return uploadService.getLogger();
    }
}
