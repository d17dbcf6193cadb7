/*
 * Runs one action chosen by kind. Only 16 is handled, using first as the activity, and second is
 * never read.
 */
package runnables

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Vibrator
import ads.measurement.ApiCompat

/** R8-merged runnables; kind 16 vibrates once on a scan (first = the activity). */
class TwoArgRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            16 -> {
                val vibrator = (first as Activity).getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // From API 26 the pattern goes to ApiCompat.createVibration; older releases take
                // the plain 350 ms duration.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(ApiCompat.createVibration(longArrayOf(0, 350)))
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(350)
                }
            }
        }
    }
}
