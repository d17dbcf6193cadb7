// Stand-in for play-services-measurement's "update upload status" call (kind 5): no service, so the
// status update is only logged.
package ads.measurement;

public final class WorkerTask implements Runnable {
    public final int kind;
    public Dispatcher host;
    public PendingTask pending;
    public StatusUpdate update;

    public WorkerTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        host.getLogger().verbose.logPair(update.rowId, "[sgtm] Status for row_id", update.code);
    }
}
