// Stand-in for RxJava's Flowable base class (obfuscated name E2.f_2); extends io.reactivex.Flowable.
package E2;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;

public abstract class f_2<T> extends Flowable<T> {
    /** Flowable.bufferSize(). */
    public static final int y = Flowable.bufferSize();

    /** subscribe(FlowableSubscriber). */
    public final void a(FlowableSubscriber<? super T> subscriber) {
        subscribe(subscriber);
    }
}
