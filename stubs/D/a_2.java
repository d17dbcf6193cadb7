// Stand-in for datatransport's firebase.transport.ClientMetrics (obfuscated name D.a_2): time window, per log source
// dropped-event counts, global storage metrics (database size in bytes) and app namespace.
package D;

import java.util.List;

public final class a_2 {
    public static final class Window {
        public final long startMs;
        public final long endMs;

        public Window(long startMs, long endMs) {
            this.startMs = startMs;
            this.endMs = endMs;
        }
    }

    public static final class Dropped {
        /**
         * A plain int in this stub, where the library's LogEventDropped holds a Reason enum.
         */
        public final int reason;
        public final long count;

        public Dropped(int reason, long count) {
            this.reason = reason;
            this.count = count;
        }
    }

    public static final class SourceMetrics {
        public final String logSource;
        public final List<Dropped> dropped;

        public SourceMetrics(String logSource, List<Dropped> dropped) {
            this.logSource = logSource;
            this.dropped = dropped;
        }
    }

    public final Object window;
    public final List<?> logSourceMetrics;
    public final Object globalMetrics;
    public final String appNamespace;

    public a_2(Object window, List<?> logSourceMetrics, Object globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
