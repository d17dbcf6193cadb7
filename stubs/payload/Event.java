// Stand-in for datatransport's Event as the billing library's logger sends it (readable name payload.Event): its
// content turns itself into bytes (the transformer of TransportImpl).
package payload;

public final class Event {
    public interface Content {
        byte[] toBytes();
    }

    public final Content content;

    public Event(Content content) {
        this.content = content;
    }
}
