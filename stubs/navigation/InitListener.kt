// Stand-in for the app's OnInitializationCompleteListener passed to MobileAds.initialize: it does
// nothing with the status.
package navigation

class InitListener {
    fun onInitializationComplete(status: Any?) {}
}
