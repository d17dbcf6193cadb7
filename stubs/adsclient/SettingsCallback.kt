// Stand-in for the Mobile Ads SDK's initialization listener on the remote client (kind 0): hands the
// end of initialization on to the manager.
package adsclient

class SettingsCallback(private val manager: MobileAdsSettingManager, private val kind: Int) {
    fun onInitialized() {
        manager.onInitialized()
    }
}
