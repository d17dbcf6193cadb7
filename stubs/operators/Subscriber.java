// Stand-in for RxJava's FlowableDoOnEach.DoOnEachSubscriber as doOnComplete uses it (readable name
// operators.Subscriber): passes every signal to the downstream subscriber and runs the io.reactivex Action first
// on completion.
package operators;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import org.reactivestreams.Subscription;

public final class Subscriber implements FlowableSubscriber<Object> {
    private final org.reactivestreams.Subscriber<? super Object> downstream;
    private final Action onComplete;
    private Subscription upstream;

    public Subscriber(org.reactivestreams.Subscriber<? super Object> downstream, Action onComplete) {
        this.downstream = downstream;
        this.onComplete = onComplete;
    }

    @Override
    public void onSubscribe(Subscription s) {
        upstream = s;
        downstream.onSubscribe(s);
    }

    @Override
    public void onNext(Object t) {
        // With no done flag, late signals still go downstream; RxJava's subscriber drops a late
        // onNext and sends a late onError to RxJavaPlugins.
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        try {
            onComplete.run();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            upstream.cancel();
            downstream.onError(e);
            return;
        }
        downstream.onComplete();
    }
}
