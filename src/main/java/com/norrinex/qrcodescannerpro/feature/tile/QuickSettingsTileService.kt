/*
 * Opens BottomTabsActivity and collapses the panel when the quick settings tile is tapped.
 */
package com.norrinex.qrcodescannerpro.feature.tile

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.service.quicksettings.TileService
import com.norrinex.qrcodescannerpro.feature.tabs.BottomTabsActivity

class QuickSettingsTileService : TileService() {
    override fun onClick() {
        super.onClick()

        // NEW_TASK is needed because a service starts the activity outside any task. SINGLE_TOP
        // reuses the activity if it is already on top.
        val startIntent = Intent(applicationContext, BottomTabsActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every tap reuses one PendingIntent and
        // refreshes its extras. FLAG_IMMUTABLE is required when targeting API 31 and above.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            startIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        // Launches the activity and closes the quick settings panel in one call (the PendingIntent form exists
        // from API 34 on).
        if (Build.VERSION.SDK_INT >= 34) startActivityAndCollapse(pendingIntent)
        else @Suppress("DEPRECATION") startActivityAndCollapse(startIntent)
    }
}
