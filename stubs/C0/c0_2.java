// Stand-in for play-services-measurement's logger (zzgu): one writer per level and variant.
// D/E/F error (plain, with sender, with message content), G/H/I warning likewise, J info,
// K debug, L verbose.
package C0;

import android.util.Log;

public class c0_2 {
    public final e0_2 D;
    public final e0_2 E;
    public final e0_2 F;
    public final e0_2 G;
    public final e0_2 H;
    public final e0_2 I;
    public final e0_2 J;
    public final e0_2 K;
    public final e0_2 L;

    public c0_2(String tag) {
        D = new e0_2(Log.ERROR, tag);
        E = new e0_2(Log.ERROR, tag);
        F = new e0_2(Log.ERROR, tag);
        G = new e0_2(Log.WARN, tag);
        H = new e0_2(Log.WARN, tag);
        I = new e0_2(Log.WARN, tag);
        J = new e0_2(Log.INFO, tag);
        K = new e0_2(Log.DEBUG, tag);
        L = new e0_2(Log.VERBOSE, tag);
    }
}
