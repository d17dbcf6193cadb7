// Stand-in for the app's InterstitialAdLoadCallback: keeps a loaded ad in AdsActivityHolder. Only an
// explicit onAdLoaded call (no server) gives it one.
package adload

import adstate.AdsActivityHolder
import interstitial.InterstitialAd

class LoadCallback {
    fun onAdLoaded(ad: InterstitialAd) {
        AdsActivityHolder.interstitialAd = ad
    }

    fun onAdFailedToLoad(message: String?) {
        AdsActivityHolder.interstitialAd = null
    }
}
