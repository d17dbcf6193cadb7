// Stand-in for RxJava's CompositeDisposable (obfuscated name G2.b): a = add, b = clear.
// Same thing as disposables.DisposableSet, which hands on to io.reactivex.disposables.CompositeDisposable.
package G2;

import disposables.DisposableSet;
import io.reactivex.disposables.Disposable;

public final class b extends DisposableSet {
    public b(int kind) {
        super(kind);
    }

    public final boolean a(Disposable disposable) {
        return add(disposable);
    }

    public final void b() {
        clear();
    }
}
