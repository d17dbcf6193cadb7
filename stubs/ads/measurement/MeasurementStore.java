// Stand-in for play-services-measurement's per-app config reader (zzag): no remote config, so each
// read gives the flag's own value.
package ads.measurement;

public class MeasurementStore {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * These getters ignore appId in this stub; the library checks that app's own config first.
     */
    public boolean getBoolean(String appId, CachedFlag flag) {
        return (Boolean) flag.resolve(null);
    }

    public int getInt(String appId, CachedFlag flag) {
        return (Integer) flag.resolve(null);
    }

    public long getLong(String appId, CachedFlag flag) {
        return (Long) flag.resolve(null);
    }

    public double getDouble(String appId, CachedFlag flag) {
        return (Double) flag.resolve(null);
    }

    public String getString(String appId, CachedFlag flag) {
        return (String) flag.resolve(null);
    }
}
