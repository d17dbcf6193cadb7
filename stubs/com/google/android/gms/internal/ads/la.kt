// Stand-in for the Mobile Ads SDK's internal InterstitialAd implementation (zzbmw). It shows nothing:
// show() only reports "shown" and "dismissed" to the content callback set through c.
package com.google.android.gms.internal.ads

import adsclient.AdsListenerWrapper
import android.app.Activity
import interstitial.InterstitialAd

class la : InterstitialAd() {
    @JvmField var c: Remote? = Remote()

    override fun show(activity: Activity) {
        val callback = c?.contentCallback
        callback?.onAdShowed()
        callback?.onAdDismissed()
    }

    /** Stand-in for the ad's remote interface. */
    class Remote {
        @JvmField var contentCallback: AdsListenerWrapper? = null

        fun setContentCallback(callback: AdsListenerWrapper) {
            contentCallback = callback
        }
    }
}
