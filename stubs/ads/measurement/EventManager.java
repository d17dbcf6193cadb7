// Stand-in for play-services-measurement's event front end (zzjq): records events in memory and in
// the log; nothing is sent anywhere.
package ads.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class EventManager {
    public boolean triggerRetryPending;
    public final List<String> loggedEvents = new ArrayList<>();
    private final Logger logger;

    public EventManager(Logger logger) {
        this.logger = logger;
    }

    /** Registration of trigger URIs has no service here; the retry only clears the pending mark. */
    public void retryTriggerRegistration() {
        triggerRetryPending = false;
    }

    public void logEventInternal(String origin, String name, Bundle params) {
        loggedEvents.add(name);
        logger.verbose.logPair(origin, "Logging event: origin, name", name);
    }
}
