// Stand-in for the Mobile Ads SDK's server-side flag store (S.r_2 / zzba.zzc()): no remote config, so
// every flag reads as false.
package adsclient

class AdsConfig {
    @JvmField val flags = Flags()

    class Flags {
        fun get(flag: Any?): Any = false
    }

    companion object {
        @JvmField val instance = AdsConfig()
    }
}
