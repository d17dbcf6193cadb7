// Stand-in for play-services-measurement's service client (zzmb): creates the app-metadata parcel
// for a call and runs work on the worker thread. (Worker was the same class under a second name.)
// There is no remote service here.
package ads.measurement;

public class Dispatcher {
    public final MeasurementContext host;

    public Dispatcher(MeasurementContext host) {
        this.host = host;
    }

    public PreferenceStore getPreferenceStore() {
        return host.getPreferenceStore();
    }

    public Logger getLogger() {
        return host.getLogger();
    }

    public void checkThread() {
        host.getTaskExecutor().verifyThread();
    }

    /** The stand-in needs no set-up, so it is always initialized. */
    public void checkInitialized() {
    }

    public PendingTask createPending(boolean forUpdate) {
        return new PendingTask(host.getIdentity().getAppId());
    }

    public void execute(Runnable runnable) {
        host.getTaskExecutor().execute(runnable);
    }
}
