// Stand-in for datatransport's TransportContext (readable name transport.Destination; obfuscated A.r_2): backend
// name, extras and priority.
package transport;

import payload.Priority;

public final class Destination {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public Destination(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
