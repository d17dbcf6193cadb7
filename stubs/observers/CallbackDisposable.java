// Stand-in for RxJava's LambdaSubscriber as Flowable.subscribe(onNext) builds it (readable name
// observers.CallbackDisposable; errors go to RxJavaPlugins as "not implemented"). Same class as U2.a_2.
package observers;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class CallbackDisposable extends U2.a_2 {
    public CallbackDisposable(Consumer<? super Object> onNext) {
        super(onNext, Functions.ON_ERROR_MISSING);
    }
}
