// Stand-in for play-services-measurement's sGTM app config proto: whether sampling is set and
// its percentage (w().m()).
package com.google.android.gms.internal.measurement;

public final class Q0_2 {
    private final boolean hasSampling;
    private final Sampling sampling;

    public Q0_2(boolean hasSampling, int percent) {
        this.hasSampling = hasSampling;
        this.sampling = new Sampling(percent);
    }

    public boolean F() {
        return hasSampling;
    }

    public Sampling w() {
        return sampling;
    }

    public static final class Sampling {
        private final int percent;

        public Sampling(int percent) {
            this.percent = percent;
        }

        public int m() {
            return percent;
        }
    }
}
