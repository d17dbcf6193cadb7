// Stand-in for RxJava's CompositeDisposable (readable name disposables.DisposableSet; G2.b is the same
// thing under its obfuscated names). Hands on to io.reactivex.disposables.CompositeDisposable.
package disposables;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableSet {
    private final CompositeDisposable set = new CompositeDisposable();

    /** The int is the merged class's kind; only kind 0 (the composite) is used. */
    public DisposableSet(int kind) {
    }

    public final boolean add(Disposable disposable) {
        return set.add(disposable);
    }

    public final void clear() {
        set.clear();
    }
}
