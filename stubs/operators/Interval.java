// Stand-in for RxJava's FlowableInterval (readable name operators.Interval); hands on to io.reactivex.Flowable.interval.
package operators;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import java.util.concurrent.TimeUnit;
import reactive.ReactiveSource;

public final class Interval extends ReactiveSource {
    public Interval(long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        super(Flowable.interval(initialDelay, period, unit, scheduler));
    }
}
