// Stand-in for RxJava's SingleCreate.Emitter (obfuscated name R2.a_2): a = onSuccess, b = tryOnError.
// Hands on to an io.reactivex.SingleEmitter; wrap one with new R2.a_2<>(emitter) inside Single.create.
package R2;

import io.reactivex.SingleEmitter;

public final class a_2<T> implements E2.w_2<T> {
    private final SingleEmitter<T> emitter;

    public a_2(SingleEmitter<T> emitter) {
        this.emitter = emitter;
    }

    public void a(T value) {
        emitter.onSuccess(value);
    }

    public boolean b(Throwable error) {
        return emitter.tryOnError(error);
    }
}
