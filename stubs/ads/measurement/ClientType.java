// Stand-in for play-services-measurement's client-type enum (zzmt).
package ads.measurement;

public enum ClientType {
    SGTM_CLIENT
}
