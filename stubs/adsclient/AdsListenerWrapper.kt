// Stand-in for the Mobile Ads SDK's wrapper that relays full-screen content events to a
// FullScreenContentCallback.
package adsclient

import com.google.ads.mediation.d

class AdsListenerWrapper(private val callback: d) {
    fun onAdShowed() = callback.onAdShowedFullScreenContent()

    fun onAdDismissed() = callback.onAdDismissedFullScreenContent()
}
