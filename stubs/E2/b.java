// Stand-in for RxJava's Completable base class (obfuscated name E2.b); extends io.reactivex.Completable.
package E2;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;

public abstract class b extends Completable {
    /** subscribeOn(scheduler). */
    public final b c(Scheduler scheduler) {
        final Completable source = subscribeOn(scheduler);
        return new b() {
            @Override
            protected void subscribeActual(CompletableObserver observer) {
                source.subscribe(observer);
            }
        };
    }

    /** subscribe(observer). */
    public final void a(CompletableObserver observer) {
        subscribe(observer);
    }
}
