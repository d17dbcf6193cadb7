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

    public static final class Level {
        private final int priority;
        private final String tag;

        Level(int priority, String tag) {
            this.priority = priority;
            this.tag = tag;
        }

        public void log(String message) {
            Log.println(priority, tag, message);
        }

        public void logWithValue(Object value, String message) {
            log(message + ": " + value);
        }

        public void logPair(Object first, String message, Object second) {
            log(message + ": " + first + ", " + second);
        }

        public void logFormat(String message, Object first, Object second, Object third) {
            log(message + ": " + first + ", " + second + ", " + third);
        }
    }
}
