// Stand-in for the Google Mobile Ads client logger (zzm-style log(String, Throwable)); writes to android.util.Log.
package ads;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
