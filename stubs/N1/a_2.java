// Stand-in for zxing-android-embedded's AutoFocusManager (obfuscated name N1.a_2): focusing flag (b) and
// autoFocusAgainLater (a), which runs the focus request again after 2000 ms unless one is already waiting.
package N1;

import android.os.Handler;

public final class a_2 {
    public boolean b;
    private final Handler handler;
    private final Runnable focus;

    public a_2(Handler handler, Runnable focus) {
        this.handler = handler;
        this.focus = focus;
    }

    /**
     * Unlike the library's autoFocusAgainLater, no stopped flag is checked before scheduling.
     */
    public synchronized void a() {
        if (!handler.hasCallbacks(focus)) {
            handler.postDelayed(focus, 2000L);
        }
    }
}
