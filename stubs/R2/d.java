// Stand-in for RxJava's SingleObserveOn.ObserveOnSingleObserver (obfuscated name R2.d): delivers
// onSuccess/onError to the downstream observer on the given io.reactivex.Scheduler.
package R2;

import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;

public final class d extends AtomicReference<Disposable> implements SingleObserver<Object>, Disposable, Runnable {
    private final SingleObserver<Object> downstream;
    private final Scheduler scheduler;
    private Object value;
    private Throwable error;

    @SuppressWarnings("unchecked")
    public d(SingleObserver<?> downstream, Scheduler scheduler) {
        this.downstream = (SingleObserver<Object>) downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.setOnce(this, d)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(Object value) {
        this.value = value;
        DisposableHelper.replace(this, scheduler.scheduleDirect(this));
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        DisposableHelper.replace(this, scheduler.scheduleDirect(this));
    }

    @Override
    public void run() {
        Throwable ex = error;
        if (ex != null) {
            downstream.onError(ex);
        } else {
            downstream.onSuccess(value);
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
