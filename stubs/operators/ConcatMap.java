// Stand-in for RxJava's FlowableConcatMap with the identity mapper (readable name operators.ConcatMap): plays each
// source the upstream emits, one after another. Hands on to io.reactivex.Flowable.concatMap.
package operators;

import reactive.ReactiveSource;

public final class ConcatMap extends ReactiveSource {
    public ConcatMap(ReactiveSource source, int prefetch) {
        super(source.flowable().concatMap(inner -> ((ReactiveSource) inner).flowable(), prefetch));
    }
}
