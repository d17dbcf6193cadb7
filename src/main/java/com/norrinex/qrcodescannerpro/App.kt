/*
 * Configures process-wide state at application start: it installs the RxJava error handler first,
 * then picks the default night mode from a stored THEME value, and only then calls super.onCreate.
 */
package com.norrinex.qrcodescannerpro

import app.dispatch.CallbackDispatcher
import app.rxutil.RxUtils
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.google.android.gms.internal.measurement.b
import functions.MappingFunction

class App : MultiDexApplication() {

    override fun onCreate() {
        RxUtils.errorHandler = CallbackDispatcher(MappingFunction(0), 5)
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(RxUtils.errorHandler)

        val context = applicationContext
        // Reuses the instance cached in b.B_3, creating and caching one on first use so later
        // callers share it.
        var measurementHelper = b.B_3
        if (measurementHelper == null) {
            measurementHelper = b(context.applicationContext, 14)
            b.B_3 = measurementHelper
        }
        // -1 is the default passed for THEME.
        val theme = measurementHelper.t().getInt("THEME", -1)

        // A stored theme of 1 or 2 forces that night mode; anything else follows the platform default
        if (theme == 1 || theme == 2) {
            // 1 and 2 equal AppCompatDelegate's MODE_NIGHT_NO and MODE_NIGHT_YES, so the stored
            // value is passed through unchanged.
            AppCompatDelegate.setDefaultNightMode(theme)
        } else {
            // Q and later follow the system setting; older releases go dark with battery saver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            }
        }
        super.onCreate()
    }
}
