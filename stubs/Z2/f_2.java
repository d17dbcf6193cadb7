// Stand-in for RxJava's Schedulers (obfuscated name Z2.f_2): c = the IO scheduler. Each worker comes from
// io.reactivex.schedulers.Schedulers.io() at the time it is needed, so RxJavaPlugins' IO hook applies.
package Z2;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class f_2 {
    public static final Scheduler c = new Scheduler() {
        @Override
        public Worker createWorker() {
            return Schedulers.io().createWorker();
        }
    };
}
