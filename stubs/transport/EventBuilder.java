// Stand-in for datatransport's EventInternal.Builder (readable name transport.EventBuilder).
package transport;

import java.util.HashMap;

public final class EventBuilder {
    public HashMap<String, String> metadata;
    public long eventMillis;
    public long uptimeMillis;
    public String transportName;
    public EncodedData payload;
    public Integer code;

    /**
     * Builds with no check of required fields, unlike EventInternal.Builder, which throws
     * IllegalStateException when they are unset.
     */
    public EventRecord build() {
        return new EventRecord(transportName, code, payload, eventMillis, uptimeMillis, metadata);
    }
}
