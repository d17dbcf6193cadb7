// Stand-in for RxJava's CompletableCreate.Emitter (obfuscated name N2.a_2): a = onComplete.
// Hands on to an io.reactivex.CompletableEmitter.
package N2;

import io.reactivex.CompletableEmitter;

public final class a_2 {
    private final CompletableEmitter emitter;

    public a_2(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    public void a() {
        emitter.onComplete();
    }

    public void onError(Throwable error) {
        emitter.onError(error);
    }
}
