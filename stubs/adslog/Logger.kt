// Stand-in for the Mobile Ads SDK's logger (zzm); writes to android.util.Log.
package adslog

import android.util.Log

object Logger {
    private const val TAG = "Ads"

    @JvmStatic
    fun error(message: String, error: Throwable?) {
        Log.e(TAG, message, error)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun warn(message: String, error: Throwable?) {
        Log.w(TAG, message, error)
    }
}
