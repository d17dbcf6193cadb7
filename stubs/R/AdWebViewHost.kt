// Stand-in for the Google Mobile Ads search-ad WebView host that R.BackgroundTask type 0 builds and loads the ad
// URL for. Plain stand-in: holds what it is given and contacts no server itself.
package R

import android.content.Context
import android.webkit.WebView
import com.google.android.gms.internal.ads.X4
import java.util.TreeMap
import java.util.concurrent.Future

class AdWebViewHost(
    val context: Context,
    val webView: WebView?,
    val signalsFuture: Future<*>,
    val requestInfo: RequestInfo,
    private val baseUrl: String
) {
    var signals: X4? = null

    fun baseUrl(): String = baseUrl

    class RequestInfo(
        val query: Any?,
        val publisherId: Any?,
        val appVersion: Any?,
        val extras: TreeMap<String, String>
    )
}
