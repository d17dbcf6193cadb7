// Stand-in for play-services-measurement's consent type (zzjj), in declaration order.
package C0;

public enum N0_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
