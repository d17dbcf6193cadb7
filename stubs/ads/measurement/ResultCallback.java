// Stand-in for play-services-measurement's "get default event parameters" call (zzmc): there is no
// service to ask, so the waiting caller gets an empty list and is woken.
package ads.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class ResultCallback implements Runnable {
    public Dispatcher worker;
    public AtomicReference result;
    public PendingTask pendingTask;
    public Bundle bundle;

    public ResultCallback() {
    }

    public ResultCallback(Dispatcher worker, AtomicReference result, PendingTask pendingTask, Bundle bundle) {
        this.worker = worker;
        this.result = result;
        this.pendingTask = pendingTask;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        synchronized (result) {
            result.set(new ArrayList<>());
            result.notify();
        }
    }
}
