// Stand-in for rxandroid's AndroidSchedulers (readable name mainthread.MainScheduler; F2.b is the same).
// Hands on to io.reactivex.android.schedulers.AndroidSchedulers.
package mainthread;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class MainScheduler {
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
