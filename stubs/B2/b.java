// Stand-in for FreeMarker's freemarker.log.Logger (obfuscated name B2.b; j = getLogger, f = warn); hands on to it.
package B2;

import freemarker.log.Logger;

public final class b {
    private final Logger logger;

    private b(Logger logger) {
        this.logger = logger;
    }

    public static b j(String name) {
        return new b(Logger.getLogger(name));
    }

    public void f(String message) {
        logger.warn(message);
    }
}
