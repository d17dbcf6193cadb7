// Stand-in for RxJava's ObjectHelper (obfuscated name K2.b); hands on to io.reactivex.internal.functions.ObjectHelper.
package K2;

import io.reactivex.internal.functions.ObjectHelper;

public final class b {
    /** ObjectHelper.verifyPositive. */
    public static int b(int value, String paramName) {
        return ObjectHelper.verifyPositive(value, paramName);
    }
}
