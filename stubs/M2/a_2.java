// Stand-in for RxJava's callback observers (obfuscated name M2.a_2, two classes merged, chosen by kind):
// kind 0 = CallbackCompletableObserver(onError, onComplete), kind 1 = ConsumerSingleObserver(onSuccess, onError).
// Hands on to the io.reactivex.internal.observers classes.
package M2;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;

/**
 * RxJava keeps these as two separate classes; here one object implements both observer interfaces,
 * and kind, fixed in the constructor, picks which of the two delegates receives each call.
 */
public final class a_2 implements CompletableObserver, SingleObserver<Object>, Disposable {
    private final int kind;
    private final CallbackCompletableObserver completable;
    private final ConsumerSingleObserver<Object> single;

    /** Kind 0: (Consumer onError, Action onComplete). Kind 1: (Consumer onSuccess, Consumer onError). */
    @SuppressWarnings("unchecked")
    public a_2(int kind, Object first, Object second) {
        this.kind = kind;
        if (kind == 0) {
            completable = new CallbackCompletableObserver((Consumer<? super Throwable>) first, (Action) second);
            single = null;
        } else {
            completable = null;
            single = new ConsumerSingleObserver<>((Consumer<Object>) first, (Consumer<? super Throwable>) second);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (kind == 0) completable.onSubscribe(d); else single.onSubscribe(d);
    }

    @Override
    public void onComplete() {
        completable.onComplete();
    }

    @Override
    public void onSuccess(Object value) {
        single.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        if (kind == 0) completable.onError(e); else single.onError(e);
    }

    @Override
    public void dispose() {
        if (kind == 0) completable.dispose(); else single.dispose();
    }

    @Override
    public boolean isDisposed() {
        return kind == 0 ? completable.isDisposed() : single.isDisposed();
    }
}
