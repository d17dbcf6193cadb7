// Stand-in for RxJava's Completable sources (obfuscated name N2.b, two classes merged, chosen by kind):
// kind 0 = CompletableCreate(CompletableOnSubscribe source), kind 1 = CompletableFromCallable(Callable). Hands on to
// io.reactivex.Completable.create / fromCallable.
package N2;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import java.util.concurrent.Callable;
import io.reactivex.CompletableOnSubscribe;

public final class b extends Completable {
    private final Completable source;

    public b(Object source, int kind) {
        if (kind == 0) {
            this.source = Completable.create((CompletableOnSubscribe) source);
        } else {
            this.source = Completable.fromCallable((Callable<?>) source);
        }
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(observer);
    }
}
