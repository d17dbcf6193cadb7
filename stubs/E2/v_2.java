// Stand-in for RxJava's Single base class (obfuscated name E2.v_2); extends io.reactivex.Single.
// Not generic, because the Kotlin code names it without type arguments.
package E2;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

public abstract class v_2 extends Single<Object> {
    /** subscribeOn(scheduler). */
    public final v_2 c(Scheduler scheduler) {
        final Single<Object> source = subscribeOn(scheduler);
        return new v_2() {
            @Override
            protected void subscribeActual(SingleObserver<? super Object> observer) {
                source.subscribe(observer);
            }
        };
    }

    /** subscribe(observer). */
    public final void a(SingleObserver<? super Object> observer) {
        subscribe(observer);
    }
}
