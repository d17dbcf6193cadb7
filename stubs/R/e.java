// Stand-in for the ads SDK's network timing holder: F reports a request's status and duration.
package R;

public class e {
    public final Timing F = new Timing();

    public static final class Timing {
        public int lastCode;
        public long lastDuration;
        public String lastUrl;

        public void m(int code, long durationMillis) {
            lastCode = code;
            lastDuration = durationMillis;
        }

        public void n(int code, long durationMillis, Object extra1, Object extra2, String url) {
            m(code, durationMillis);
            lastUrl = url;
        }
    }
}
