// Stand-in for the Google Mobile Ads client error logger (logError(String, Throwable)); writes to android.util.Log.
package logging;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
