// Stand-in for play-services-measurement's component interface that exposes the logger (zzje).
package C0;

public interface K0_2 {
    c0_2 j();
}
