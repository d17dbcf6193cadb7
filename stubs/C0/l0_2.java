// Stand-in for play-services-measurement's preferences (zzha), in memory: K = start a new session,
// O = last activity time, P = session id, U = first-open referrer; v(now) tells whether the session
// timed out.
package C0;

public class l0_2 {
    /** Default session timeout, in ms. */
    public long sessionTimeout = 1800000L;

    public final BooleanValue K = new BooleanValue();
    public final LongValue O = new LongValue();
    public final LongValue P = new LongValue();
    public final StringValue U = new StringValue();

    public boolean v(long now) {
        return now - O.get() > sessionTimeout;
    }

    public static final class BooleanValue {
        private boolean value;

        public void a(boolean value) {
            this.value = value;
        }

        public boolean b() {
            return value;
        }
    }

    public static final class LongValue {
        private long value;

        public void b(long value) {
            this.value = value;
        }

        public long get() {
            return value;
        }
    }

    public static final class StringValue {
        private String value;

        public String j() {
            return value;
        }

        public void set(String value) {
            this.value = value;
        }
    }
}
