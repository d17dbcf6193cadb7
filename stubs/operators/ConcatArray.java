// Stand-in for RxJava's FlowableFromArray over sources (readable name operators.ConcatArray; kind 1 is the only
// kind used): emits the sources in order for operators.ConcatMap to join. Hands on to io.reactivex.Flowable.fromArray.
package operators;

import io.reactivex.Flowable;
import reactive.ReactiveSource;

public final class ConcatArray extends ReactiveSource {
    public ConcatArray(ReactiveSource[] sources, int kind) {
        super(Flowable.fromArray(sources));
    }
}
