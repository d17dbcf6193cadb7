// Stand-in for RxJava's FlowableJust (readable name operators.Just); hands on to io.reactivex.Flowable.just.
package operators;

import io.reactivex.Flowable;
import reactive.ReactiveSource;

public final class Just extends ReactiveSource {
    public Just(long value) {
        super(Flowable.just(value));
    }
}
