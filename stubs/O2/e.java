// Stand-in for RxJava's FlowableObserveOn (obfuscated name O2.e; delayError = false).
// Hands on to io.reactivex.Flowable.observeOn.
package O2;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import org.reactivestreams.Subscriber;

public final class e<T> extends Flowable<T> {
    private final Flowable<T> source;
    private final Scheduler scheduler;
    private final int prefetch;

    public e(Flowable<T> source, Scheduler scheduler, int prefetch) {
        this.source = source;
        this.scheduler = scheduler;
        this.prefetch = prefetch;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        // delayError is always false here, while the library's FlowableObserveOn takes it as an
        // argument.
        source.observeOn(scheduler, false, prefetch).subscribe(subscriber);
    }
}
