/*
 * Runs one of two jobs off the main thread, chosen by type, then finishes it on the main thread in
 * onPostExecute. With type 0 the target is an AdWebViewHost. doInBackground waits for its signals,
 * builds a query URL from its request info and extras, and returns baseUrl plus "#" plus that
 * query, which onPostExecute loads into the host's web view. With any other type the target is a
 * BillingProcessor. doInBackground restores purchases only when a flag in default shared
 * preferences is unset, and onPostExecute stores that flag and updates the remove-ads screen.
 */
package R

import ads.Logger
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.AsyncTask
import android.preference.PreferenceManager
import android.widget.Button
import androidx.core.content.ContextCompat
import billing.BillingProcessor
import com.google.android.gms.internal.ads.X4
import com.google.android.gms.internal.ads.Y4
import com.google.android.gms.internal.ads.f8
import com.norrinex.qrcodescannerpro.R
import data.SettingsKey as SettingKey
import extensions.SettingsHelper
import java.util.TreeMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * target is cast to the object the chosen job expects, so a target that does not match the type
 * throws ClassCastException when the task runs.
 */
class BackgroundTask(
    val target: Any?,
    val type: Int
) : AsyncTask<Any?, Any?, Any?>() {

    override fun doInBackground(vararg objects: Any?): Any {
        when (type) {
            0 -> { // Build the ad query URL
                val aDActivity = target as AdWebViewHost
                try {
                    // The wait is capped at 1000 ms. On interruption, failure or timeout the
                    // exception is only logged and signals keeps its earlier value, possibly null,
                    // so the URL may be built without signals.
                    aDActivity.signals = aDActivity.signalsFuture.get(1000, TimeUnit.MILLISECONDS) as X4?
                } catch (e: InterruptedException) {
                    Logger.log("", e)
                } catch (e: ExecutionException) {
                    Logger.log("", e)
                } catch (e: TimeoutException) {
                    Logger.log("", e)
                }

                val mockAdServerUriBuilder = Uri.Builder()
                mockAdServerUriBuilder.scheme("https://").appendEncodedPath(f8.d.p() as String?)

                // Add the request parameters to the query string
                val adRequest = aDActivity.requestInfo
                mockAdServerUriBuilder.appendQueryParameter("query", adRequest.query as String?)
                mockAdServerUriBuilder.appendQueryParameter("pubId", adRequest.publisherId as String?)
                mockAdServerUriBuilder.appendQueryParameter("mappver", adRequest.appVersion as String?)
                // Extras are a TreeMap, so their parameters follow query, pubId and mappver in
                // sorted key order; each key and value is cast to String, so a non-string entry
                // throws.
                val extras = adRequest.extras as TreeMap<*, *>
                for (key in extras.keys) {
                    val value = extras[key]
                    mockAdServerUriBuilder.appendQueryParameter(key as String?, value as String?)
                }
                var mockAdServerUri = mockAdServerUriBuilder.build()

                // Attach the ad signals when they are available
                val adLink = aDActivity.signals
                // Signals are optional: when they are null, or when attaching them throws Y4
                // (which is logged), the URI built above is used unchanged.
                if (adLink != null) {
                    try {
                        mockAdServerUri = X4.d(mockAdServerUri, adLink.b.c(aDActivity.context))
                    } catch (y: Y4) {
                        Logger.log("Unable to process ad data", y)
                    }
                }

                // Only the encoded query is kept, appended as a fragment; for example, baseUrl
                // "page" and query "query=a&pubId=b" give "page#query=a&pubId=b".
                return aDActivity.baseUrl() + "#" + mockAdServerUri.encodedQuery
            }
            else -> { // Restore purchases if they were not restored yet
                val billingProcessor = target as BillingProcessor
                // onPostExecute rebuilds this exact key, so the base key and suffix must stay
                // identical in both places or the flag will never be found.
                val premiumFeaturesWereStoredKey = billingProcessor.getPreferencesBaseKey() + ".products.restored.v2_6"
                var prefs: SharedPreferences?
                prefs = PreferenceManager.getDefaultSharedPreferences(billingProcessor.context as Context?)
                var firstTimeRestore = true
                // Without preferences the restore counts as a first-time restore, so
                // restorePurchases still runs.
                if (prefs != null) {
                    firstTimeRestore = !prefs.getBoolean(premiumFeaturesWereStoredKey, false)
                }
                if (firstTimeRestore) {
                    billingProcessor.restorePurchases(null)
                }
                // This boolean reaches onPostExecute as data and decides whether the restored flag
                // is written there.
                return firstTimeRestore
            }
        }
    }

    override fun onPostExecute(data: Any?) {
        when (type) {
            0 -> { // Load the ad query URL
                val result = data as String?
                val adActivity = target as AdWebViewHost
                val webView = adActivity.webView
                // Nothing is loaded when the host has no web view or no URL was produced.
                if (webView != null && result != null) {
                    webView.loadUrl(result)
                }
            }
            else -> {
                val firstTimeRestore = data as Boolean
                val billingProcessor = target as BillingProcessor
                // restoreDone is set whether or not a restore actually ran.
                billingProcessor.restoreDone = true

                // Remember that the purchases were restored
                if (firstTimeRestore) {
                    val premiumFeaturesWereStoredKey = billingProcessor.getPreferencesBaseKey() + ".products.restored.v2_6"
                    var prefs: SharedPreferences?
                    prefs = PreferenceManager.getDefaultSharedPreferences(billingProcessor.context as Context?)
                    if (prefs != null) {
                        val editor = prefs.edit()
                        editor.putBoolean(premiumFeaturesWereStoredKey, true)
                        // commit writes synchronously, so later runs of this task read true and
                        // skip restorePurchases.
                        editor.commit()
                    }
                }

                // Show the purchased state and close the screen when ads were already removed
                val activity = billingProcessor.removeAdsActivity
                // Only when a remove-ads screen is attached: the purchase cache is reloaded to
                // reflect the restore. If it holds the remove-ads product, the button is disabled
                // and relabeled, REMOVE_ADS is passed with true to the settings helper, and the
                // screen closes.
                if (activity != null) {
                    val purchaseCache = activity.billingProcessor.purchaseCache
                    purchaseCache.reload()
                    if (purchaseCache.purchases.containsKey("en_qr_remove_ads")) {
                        (activity.binding.actionButton as Button).isEnabled = false
                        (activity.binding.actionButton as Button).isClickable = false
                        (activity.binding.actionButton as Button).setText(R.string.activity_remove_ads_button_title_purchased)
                        (activity.binding.actionButton as Button).setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent_gray))
                        SettingsHelper.fromContext(activity).A(SettingKey.REMOVE_ADS, true)
                        activity.finish()
                    }
                }
            }
        }
    }
}
