// Stand-in for rxandroid's AndroidSchedulers (obfuscated name F2.b); hands on to io.reactivex.android.
package F2;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class b {
    /** AndroidSchedulers.mainThread(). */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
