// Stand-in for the interstitial's FullScreenContentCallback: a dismissed ad is used up, so the holder
// forgets it.
package com.google.ads.mediation

import adstate.AdsActivityHolder
import android.app.Activity
import navigation.RequestCallback

class d(private val activity: Activity, private val callback: RequestCallback) {
    fun onAdShowedFullScreenContent() {}

    fun onAdDismissedFullScreenContent() {
        AdsActivityHolder.interstitialAd = null
    }
}
