// Stand-in for play-services-measurement's sGTM-client call (zzmz, kind 4): there is no service to
// ask, so the waiting caller is woken with the result left as it was.
package ads.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class ActionTask implements Runnable {
    public final int kind;
    public Dispatcher worker;
    public AtomicReference result;
    public PendingTask pendingTask;
    public ServiceClient client;

    public ActionTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (result) {
            result.notifyAll();
        }
    }
}
