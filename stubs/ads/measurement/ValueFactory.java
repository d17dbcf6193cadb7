// Stand-in for datatransport's dagger time factory (kind 4 = UptimeClock): elapsed real time; get()
// gives the clock itself.
package ads.measurement;

import android.os.SystemClock;

public final class ValueFactory {
    public final int kind;

    public ValueFactory(int kind, byte unused) {
        this.kind = kind;
    }

    public long getTime() {
        return SystemClock.elapsedRealtime();
    }

    public Object get() {
        return this;
    }
}
