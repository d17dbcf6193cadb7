// Stand-in for GMS common's Clock (DefaultClock) and its main-thread check.
package util;

import android.os.Looper;

public final class Clock {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
