// Stand-in for datatransport's runtime.logging.Logging (obfuscated name J0.b): getTag (m), e (g), d (f).
package J0;

import android.os.Build;
import android.util.Log;

public final class b {
    private b() {
    }

    public static String m(String tag) {
        String full = "TRuntime." + tag;
        // Before API 26 a log tag may have at most 23 characters.
        if (Build.VERSION.SDK_INT < 26 && full.length() > 23) {
            return full.substring(0, 23);
        }
        return full;
    }

    public static void g(String tag, String message, Throwable error) {
        String logTag = m(tag);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, error);
        }
    }

    public static void f(Object arg, String tag, String message) {
        String logTag = m(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(message, arg));
        }
    }
}
