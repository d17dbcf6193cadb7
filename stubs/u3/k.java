// Stand-in for Kotlin's AbstractList.Companion.checkRangeIndexes (obfuscated name u3.k); Kotlin keeps it internal.
package u3;

public final class k {
    private k() {
    }

    public static void b(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }
}
