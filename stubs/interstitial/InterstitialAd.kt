// Stand-in for the Mobile Ads SDK's InterstitialAd: load() contacts no server and loads nothing; an
// ad exists only when a caller hands one to LoadCallback.onAdLoaded.
package interstitial

import adload.LoadCallback
import android.app.Activity
import android.content.Context
import request.AdRequestHolder

abstract class InterstitialAd {
    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequestHolder, callback: LoadCallback) {}
    }
}
