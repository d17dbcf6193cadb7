// Stand-in for play-services-measurement's event front end (zzjq): events and user properties are
// kept in memory and logged; nothing is sent. Field y is the service host (z0).
package C0;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V0_2 {
    public Object y;
    public final List<String> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();

    public V0_2(Object host) {
        this.y = host;
    }

    /** logEventInternal: origin, name, params, then flags and the event time. */
    public void J(String origin, String name, Bundle params, boolean fromInterceptor, boolean checkConsent,
            long timeMillis) {
        events.add(name);
        ((z0) y).G.L.f(origin, "Logging event: origin, name", name);
    }

    /** logEvent with an explicit time. */
    public void G(String origin, String name, long timeMillis, Bundle params) {
        J(origin, name, params, false, true, timeMillis);
    }

    /** setUserProperty: its time and value, then origin and name. */
    public void y(long timeMillis, long value, String origin, String name) {
        userProperties.put(name, value);
    }

    /** The session timed out: the session-scoped state is dropped. */
    public void A() {
        userProperties.remove("_sid");
    }
}
