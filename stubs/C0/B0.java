// Stand-in for the ads SDK's background QueryInfo generation task: runs the generator (hc) off the
// calling thread.
package C0;

import android.content.Context;

import app.listener.EventListener;
import com.google.android.gms.internal.ads.hc;

public final class B0 implements Runnable {
    public final Context context;
    public final L.e config;
    public final EventListener listener;
    public final int kind;

    public B0(Context context, L.e config, EventListener listener, int kind) {
        this.context = context;
        this.config = config;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        new hc(0, context, config.a).t(listener);
    }
}
