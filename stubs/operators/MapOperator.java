// Stand-in for RxJava's FlowableMap (readable name operators.MapOperator; kind 1 is the only kind used).
// Hands on to io.reactivex.Flowable.map.
package operators;

import io.reactivex.functions.Function;
import reactive.ReactiveSource;

public final class MapOperator extends ReactiveSource {
    public MapOperator(ReactiveSource source, Function<? super Object, ?> mapper, int kind) {
        super(source.flowable().map(mapper));
    }
}
