// Stand-in for RxJava's LambdaSubscriber (obfuscated name U2.a_2; onComplete = no-op, onSubscribe = request
// all). Hands on to io.reactivex.internal.subscribers.LambdaSubscriber.
package U2;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import org.reactivestreams.Subscription;

public class a_2 implements FlowableSubscriber<Object>, Disposable {
    private final LambdaSubscriber<Object> subscriber;

    /**
     * LambdaSubscriber itself takes the completion and subscription callbacks as arguments; here
     * both are fixed, and the request-all callback requests Long.MAX_VALUE items as soon as a
     * subscription arrives.
     */
    public a_2(Consumer<? super Object> onNext, Consumer<? super Throwable> onError) {
        subscriber = new LambdaSubscriber<>(onNext, onError, Functions.EMPTY_ACTION,
                FlowableInternalHelper.RequestMax.INSTANCE);
    }

    @Override
    public final void onSubscribe(Subscription s) {
        subscriber.onSubscribe(s);
    }

    @Override
    public final void onNext(Object t) {
        subscriber.onNext(t);
    }

    @Override
    public final void onError(Throwable t) {
        subscriber.onError(t);
    }

    @Override
    public final void onComplete() {
        subscriber.onComplete();
    }

    @Override
    public final void dispose() {
        subscriber.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return subscriber.isDisposed();
    }
}
