// Stand-in for play-services-measurement's per-app remote config cache (zzhs): configs and upload
// subdomains by app id, empty unless set.
package ads.measurement;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.measurement.Q0_2;

public final class ConfigRegistry {
    public final Map<String, Q0_2> configs = new HashMap<>();
    public final Map<String, String> subdomains = new HashMap<>();

    public Q0_2 getConfig(String appId) {
        return configs.get(appId);
    }

    public String getSubdomain(String appId) {
        return subdomains.get(appId);
    }
}
