// Stand-in for datatransport's Encoding (readable name payload.Encoding): the payload encoding's name.
package payload;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
