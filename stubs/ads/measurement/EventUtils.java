// Stand-in for play-services-measurement's event utilities (zzpo.zzav): copies the screen params
// into an event's params.
package ads.measurement;

import android.os.Bundle;

public final class EventUtils {
    private EventUtils() {
    }

    /** Copies each screen param into params; an existing key is replaced only when overwrite is set. */
    public static void sendEvent(Object screenParams, Bundle params, boolean overwrite) {
        if (!(screenParams instanceof Bundle) || params == null) {
            return;
        }
        Bundle merged = new Bundle(overwrite ? params : (Bundle) screenParams);
        merged.putAll(overwrite ? (Bundle) screenParams : params);
        params.clear();
        params.putAll(merged);
    }
}
