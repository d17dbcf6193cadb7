// Stand-in for the app's holder of the loaded interstitial and the lookup of the Activity behind a Context.
package adstate

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import interstitial.InterstitialAd

object AdsActivityHolder {
    @JvmStatic
    var interstitialAd: InterstitialAd? = null

    @JvmStatic
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
