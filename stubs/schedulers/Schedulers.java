// Stand-in for RxJava's Schedulers (readable name schedulers.Schedulers): DEFAULT = the computation
// scheduler. Each worker comes from io.reactivex.schedulers.Schedulers.computation() when it is needed,
// so RxJavaPlugins' computation hook applies.
package schedulers;

import io.reactivex.Scheduler;

public final class Schedulers {
    public static final Scheduler DEFAULT = new Scheduler() {
        @Override
        public Worker createWorker() {
            return io.reactivex.schedulers.Schedulers.computation().createWorker();
        }
    };
}
