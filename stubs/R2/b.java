// Stand-in for RxJava's SingleFromCallable (obfuscated name R2.b; kind 1 is the only kind used).
// Hands on to io.reactivex.Single.fromCallable.
package R2;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import java.util.concurrent.Callable;

public final class b extends Single<Object> {
    private final Single<Object> source;

    @SuppressWarnings("unchecked")
    public b(Callable<?> callable, int kind) {
        this.source = Single.fromCallable((Callable<Object>) callable);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        source.subscribe(observer);
    }
}
