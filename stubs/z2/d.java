// Stand-in for RxJava's Exceptions (obfuscated name z2.d); hands on to io.reactivex.exceptions.Exceptions.
package z2;

import io.reactivex.exceptions.Exceptions;

public final class d {
    /** Exceptions.throwIfFatal. */
    public static void h(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
