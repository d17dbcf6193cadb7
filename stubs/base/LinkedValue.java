// Stand-in for Guava's MoreObjects.ToStringHelper.ValueHolder (shaded copy): one value and the next
// holder in the chain.
package base;

public final class LinkedValue {
    public Object value;
    public Object next;

    public LinkedValue(int kind, boolean unused) {
    }
}
