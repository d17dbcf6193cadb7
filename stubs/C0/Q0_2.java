// Stand-in for play-services-measurement's consent status (zzjh).
package C0;

public enum Q0_2 {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED
}
