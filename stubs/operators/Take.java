// Stand-in for RxJava's FlowableTake (readable name operators.Take); hands on to io.reactivex.Flowable.take.
package operators;

import reactive.ReactiveSource;

public final class Take extends ReactiveSource {
    public Take(ReactiveSource source, long count) {
        super(source.flowable().take(count));
    }
}
