// Stand-in for RxJava's ObjectHelper.requireNonNull (readable name checks.Preconditions; K2.b is the same
// helper class). Hands on to io.reactivex.internal.functions.ObjectHelper.
package checks;

import io.reactivex.internal.functions.ObjectHelper;

public final class Preconditions {
    public static <T> T requireNonNull(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
