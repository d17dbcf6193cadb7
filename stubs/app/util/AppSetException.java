// Stand-in for play-services-appset's checked storage failure (zzl exception).
package app.util;

public class AppSetException extends Exception {
    public AppSetException(String message) {
        super(message);
    }
}
