// Stand-in for RxJava's Flowable as the OTP screen's readable operator names use it (reactive.ReactiveSource).
// Each source holds the io.reactivex.Flowable it stands for. It does not extend Flowable, because the code calls
// subscribeActual on the observeOn result, which Flowable keeps protected.
package reactive;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import org.reactivestreams.Subscriber;

public abstract class ReactiveSource {
    private final Flowable<Object> flowable;

    @SuppressWarnings("unchecked")
    protected ReactiveSource(Flowable<?> flowable) {
        this.flowable = (Flowable<Object>) flowable;
    }

    /** The io.reactivex.Flowable this source stands for. */
    public final Flowable<Object> flowable() {
        return flowable;
    }

    /** Flowable.observeOn(scheduler). */
    public final ReactiveSource observeOn(Scheduler scheduler) {
        return new ReactiveSource(flowable.observeOn(scheduler)) { };
    }

    /** Subscribes the subscriber to this source. */
    public final void subscribeActual(Subscriber<? super Object> subscriber) {
        flowable.subscribe(subscriber);
    }
}
