// Stand-in for Kotlin's ArraysKt (obfuscated name d3.i_2): l = asList; hands on to kotlin.collections.
package d3;

import java.util.List;

public final class i_2 {
    private i_2() {
    }

    public static <T> List<T> l(T[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }
}
