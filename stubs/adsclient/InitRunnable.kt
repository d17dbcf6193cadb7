// Stand-in for the Mobile Ads SDK's off-thread initialization runnable (kinds 0 and 1 differ only in
// the executor that runs them).
package adsclient

import android.content.Context

class InitRunnable(private val manager: MobileAdsSettingManager, private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        manager.startInitialization(context)
    }
}
