// Stand-in for play-services-measurement's level writer (zzgs): message plus up to three values.
package C0;

import android.util.Log;

public class e0_2 {
    private final int priority;
    private final String tag;

    public e0_2(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    /**
     * Prints every message, unlike the library writer, which first checks Log.isLoggable for its
     * tag.
     */
    public void g(String message) {
        Log.println(priority, tag, message);
    }

    public void e(Object value, String message) {
        g(message + ": " + value);
    }

    public void f(Object first, String message, Object second) {
        g(message + ": " + first + ", " + second);
    }

    public void h(String message, Object first, Object second, Object third) {
        g(message + ": " + first + ", " + second + ", " + third);
    }
}
