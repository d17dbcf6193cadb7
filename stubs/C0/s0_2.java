// Stand-in for play-services-measurement's base component (zzjc): field y is the service host.
package C0;

public class s0_2 implements K0_2 {
    public final Object y;

    public s0_2(z0 host) {
        this.y = host;
    }

    @Override
    public c0_2 j() {
        return ((z0) y).G;
    }
}
