// Stand-in for play-services-measurement's utilities (zzpo): whether an app's token is one of the
// tokens registered for preview (sampled in full).
package ads.measurement;

import java.util.HashSet;
import java.util.Set;

public final class MeasurementUtils {
    public final Set<String> previewTokens = new HashSet<>();

    public boolean matchesApp(String appId, String appToken) {
        return appToken != null && previewTokens.contains(appToken);
    }
}
