// Stand-in for play-services-measurement's logger (zzgu): one Level per log level, each writing to
// android.util.Log.
package ads.measurement;

import android.util.Log;

public final class Logger {
    public final Level error;
    public final Level warn;
    public final Level info;
    public final Level verbose;

    public Logger(String tag) {
        error = new Level(Log.ERROR, tag);
        warn = new Level(Log.WARN, tag);
        info = new Level(Log.INFO, tag);
        verbose = new Level(Log.VERBOSE, tag);
    }

    /** The level writer C0.e0_2 (the same library class under its obfuscated name) under its readable names. */
    public static final class Level extends C0.e0_2 {
        Level(int priority, String tag) {
            super(priority, tag);
        }

        public void log(String message) {
            g(message);
        }

        public void logWithValue(Object value, String message) {
            e(value, message);
        }

        public void logPair(Object first, String message, Object second) {
            f(first, message, second);
        }

        public void logFormat(String message, Object first, Object second, Object third) {
            h(message, first, second, third);
        }
    }
}
