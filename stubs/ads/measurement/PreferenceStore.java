// Stand-in for play-services-measurement's persisted preferences (zzha): the three values these
// classes use, kept in memory.
package ads.measurement;

import android.os.Bundle;

/**
 * These values live only in fields and are lost with the instance, while the library's store keeps
 * them across app restarts.
 */
public final class PreferenceStore {
    public final BooleanValue pendingFlag = new BooleanValue();
    public final LongValue lastExposure = new LongValue();
    public final BundleValue defaultParams = new BundleValue();

    public static final class BooleanValue {
        private boolean value;

        public boolean get() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
        }
    }

    public static final class LongValue {
        private long value;

        public long get() {
            return value;
        }

        public void set(long value) {
            this.value = value;
        }
    }

    public static final class BundleValue {
        private Bundle value = new Bundle();

        public Bundle get() {
            return value;
        }

        public void set(Bundle value) {
            this.value = value;
        }
    }
}
