// Stand-in for play-services-measurement's app table (zzaw/zzh in the local database), in memory.
package ads.measurement;

import java.util.HashMap;
import java.util.Map;

public final class AppStorage {
    public final Map<String, AppRecord> apps = new HashMap<>();

    public AppRecord getApp(String appId) {
        return apps.get(appId);
    }
}
