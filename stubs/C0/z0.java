// Stand-in for play-services-measurement's service host (zzic): the clock L, the logger G and the
// event front end; one per process.
package C0;

import android.content.Context;

import util.Clock;

public class z0 {
    private static volatile z0 instance;

    public final Context context;
    public final Clock L = new Clock();
    public final c0_2 G = new c0_2("FA");
    public final V0_2 frontEnd;
    public boolean enabled = true;

    public z0(Context context) {
        this.context = context;
        this.frontEnd = new V0_2(this);
    }

    /** The process-wide host, made on first use. */
    public static z0 b(Context context, Object options, Object initTime) {
        if (instance == null) {
            synchronized (z0.class) {
                if (instance == null) {
                    instance = new z0(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    /** Throws when a component was never created. */
    public static void g(Object component) {
        // Only the null check is kept in this stub; the measurement SDK's check also throws when
        // the component exists but is not yet initialized.
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Whether measurement is enabled. */
    public boolean h() {
        return enabled;
    }

    public V0_2 o() {
        return frontEnd;
    }
}
