// Stand-in for two library helpers R8 merged into one class (obfuscated name I3.h_2):
// o = RxJavaPlugins.onError (io.reactivex), h = jsoup's Normalizer.lowerCase (org.jsoup).
package I3;

import io.reactivex.plugins.RxJavaPlugins;
import org.jsoup.internal.Normalizer;

public final class h_2 {
    /** RxJavaPlugins.onError: reaches the error handler App installs (see App.onCreate). */
    public static void o(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    /** jsoup Normalizer.lowerCase (English-locale lower case). */
    public static String h(String input) {
        return Normalizer.lowerCase(input);
    }
}
