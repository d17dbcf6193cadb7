/*
 * Runnable whose taskId picks one job against the owner's MeasurementContext: most ids read a
 * typed value for the current app id from the context's store into a shared AtomicReference and
 * then notify that reference's monitor, while ids 0 and 1 hand a task carrying the same reference
 * to a worker to run. The reference serves as both lock and signal, so a thread waiting on it
 * wakes after the value is stored or the lookup has failed.
 */
package ads.measurement;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultTask
implements Runnable {
    /**
     * Picks the branch in run: 0 and 1 schedule work, 2 to 5 read the boolean, long, int and
     * string flags, and any other value reads the double flag.
     */
    public final int taskId;
    public TaskHost owner;
    public AtomicReference result;

    /**
     * Leaves owner and result null; both must be set before run, since every branch dereferences
     * them.
     */
    public ResultTask(int taskId) {
        this.taskId = taskId;
    }

    public ResultTask(TaskHost owner, AtomicReference result, int taskId) {
        this.taskId = taskId;
        this.result = result;
        this.owner = owner;
    }

    private final void fetchAndNotify() {
        AtomicReference atomicReference = this.result;
        // notify is legal only while holding the monitor, so the read and the wake-up both happen
        // inside this block.
        synchronized (atomicReference) {
            try {
                AtomicReference atomicReference2 = this.result;
                MeasurementContext context = (MeasurementContext) this.owner.host;
                MeasurementStore handler = context.store;
                String string = context.getIdentity().getAppId();
                atomicReference2.set(handler.getString(string, Flags.STRING_FLAG));
            }
            finally {
                this.result.notify();
            }
            return;
        }
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                Dispatcher dispatcher = this.owner;
                Bundle bundle = dispatcher.getPreferenceStore().defaultParams.get();
                Dispatcher dispatcher2 = TaskFactory.INSTANCE.getWorker((MeasurementContext) dispatcher.host);
                PendingTask pendingTask = dispatcher2.createPending(false);
                // Both branches build the same ResultCallback from the worker, result, pending
                // task and default-params bundle; CALLBACK_INIT only chooses field assignment over
                // the four-argument constructor.
                boolean bl = ((MeasurementContext) dispatcher2.host).store.getBoolean(null, Flags.CALLBACK_INIT);
                AtomicReference atomicReference = this.result;
                if (bl) {
                    ResultCallback object = new ResultCallback();
                    object.worker = dispatcher2;
                    object.result = atomicReference;
                    object.pendingTask = pendingTask;
                    object.bundle = bundle;
                    dispatcher2.execute(object);
                    return;
                }
                ResultCallback object = new ResultCallback(dispatcher2, atomicReference, pendingTask, bundle);
                dispatcher2.execute(object);
                return;
            }
            case 5: {
                this.fetchAndNotify();
                return;
            }
            case 4: {
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference = this.result;
                        MeasurementContext context = (MeasurementContext) this.owner.host;
                        MeasurementStore handler = context.store;
                        String string = context.getIdentity().getAppId();
                        atomicReference.set(handler.getInt(string, Flags.INT_FLAG));
                    }
                    finally {
                        this.result.notify();
                    }
                    return;
                }
            }
            // Java matches cases by value, not position, so this default still catches only ids
            // outside 0 to 5, such as 6 or -1, even though cases 3, 2 and 1 follow it.
            default: {
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference = this.result;
                        MeasurementContext context = (MeasurementContext) this.owner.host;
                        MeasurementStore handler = context.store;
                        String string = context.getIdentity().getAppId();
                        atomicReference.set(handler.getDouble(string, Flags.DOUBLE_FLAG));
                    }
                    finally {
                        this.result.notify();
                    }
                    return;
                }
            }
            case 3: {
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference = this.result;
                        MeasurementContext context = (MeasurementContext) this.owner.host;
                        MeasurementStore handler = context.store;
                        String string = context.getIdentity().getAppId();
                        atomicReference.set(handler.getLong(string, Flags.LONG_FLAG));
                    }
                    finally {
                        this.result.notify();
                    }
                    return;
                }
            }
            case 2: {
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference = this.result;
                        MeasurementContext context = (MeasurementContext) this.owner.host;
                        MeasurementStore handler = context.store;
                        String string = context.getIdentity().getAppId();
                        atomicReference.set(handler.getBoolean(string, Flags.BOOLEAN_FLAG));
                    }
                    finally {
                        this.result.notify();
                    }
                    return;
                }
            }
            case 1: {
                Dispatcher worker = ((MeasurementContext) this.owner.host).getWorker();
                ServiceClient serviceClient = ServiceClient.forType(ClientType.SGTM_CLIENT);
                // The worker's thread and initialization checks run before any pending task is
                // created or work is queued.
                worker.checkThread();
                worker.checkInitialized();
                PendingTask pendingTask = worker.createPending(false);
                // ActionTask id 4 gets the SGTM_CLIENT service client and this task's result
                // reference, so its outcome can land in the same reference.
                ActionTask actionTask = new ActionTask(4);
                actionTask.worker = worker;
                actionTask.result = this.result;
                actionTask.pendingTask = pendingTask;
                actionTask.client = serviceClient;
                worker.execute(actionTask);
                return;
            }
        }
    }
}
