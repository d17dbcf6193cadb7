// Stand-in for play-services-measurement's screen/session component (zzpf): thread check r(),
// init check y(), its preferences p() and the event front end s().
package C0;

public class K1_2 extends s0_2 {
    private final l0_2 preferences = new l0_2();

    public K1_2(z0 host) {
        super(host);
    }

    /** Thread check; the stand-in has no worker thread to insist on. */
    public void r() {
    }

    /** Initialization check; the stand-in is ready once built. */
    public void y() {
    }

    public l0_2 p() {
        return preferences;
    }

    public V0_2 s() {
        return ((z0) y).o();
    }
}
