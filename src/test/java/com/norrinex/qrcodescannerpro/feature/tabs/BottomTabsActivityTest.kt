/*
 * Robolectric tests of the bottom-tab screen: the theme applied at app start, switching tabs and
 * going back, interstitial ads on tab change, deep-link actions, and the quick-settings tile that
 * opens the screen. Each test builds a fresh BottomTabsActivity through launch and reads the
 * fragment in the container through shown. Tabs change through select, which drains the main
 * looper so that work posted by the change has run before anything is asserted. The static
 * interstitial slot in AdsActivityHolder is shared by all tests, so it is emptied after each one.
 */
package com.norrinex.qrcodescannerpro.feature.tabs

import adload.LoadCallback
import adstate.AdsActivityHolder
import android.app.PendingIntent
import android.content.Intent
import android.service.quicksettings.TileService
import java.lang.reflect.Proxy
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import app.listing.TabsFragment
import app.rxutil.RxUtils
import com.google.android.gms.internal.ads.la
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norrinex.qrcodescannerpro.App
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.tile.QuickSettingsTileService
import create.ItemListener
import data.SettingsKey
import extensions.SettingsHelper
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scan.ScanFragment
import settings.SettingsFragment

@RunWith(RobolectricTestRunner::class)
class BottomTabsActivityTest {
    /**
     * The same application object is reused, so calling onCreate on it again re-reads the stored
     * theme without building a new app.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun freshSettings() {
        com.google.android.gms.internal.measurement.b.B_3 = null
    }

    @After
    fun tearDown() {
        // Emptied after each test so that an ad left in the holder by one test can never be shown
        // in the next.
        AdsActivityHolder.interstitialAd = null
    }

    /**
     * With no action, Intent(null) carries no action and the default Scan tab opens; an action
     * string picks a deep-linked tab, as deepLinksOpenHistoryAndCreateTabs checks.
     */
    private fun launch(action: String? = null) =
        Robolectric.buildActivity(BottomTabsActivity::class.java, Intent(action)).setup().get()

    private fun BottomTabsActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /**
     * Setting selectedItemId fires the navigation view's listener, and idling the main looper runs
     * whatever that listener posted, so shown() sees the new tab.
     */
    private fun BottomTabsActivity.select(id: Int) {
        (binding.second as BottomNavigationView).selectedItemId = id
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun appStartAppliesStoredThemeAndOpensScanTab() {
        // With no theme stored, start-up leaves night mode following the system.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        // The Rx error handler takes a Throwable without failing.
        RxUtils.errorHandler!!.accept(IllegalStateException("lost"))
        // Stored theme value 2 must switch night mode on at the next start.
        SettingsHelper.fromContext(app).t().edit().putInt("THEME", 2).commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Value 7 is not one the start-up code maps, so the check below expects a fall back to
        // following the system rather than a failure.
        SettingsHelper.fromContext(app).t().edit().putInt("THEME", 7).commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())

        assertTrue(launch().shown() is ScanFragment)
    }

    @Test
    fun tabsSwitchAndBackReturnsToScan() {
        val activity = launch()
        activity.select(R.id.nav_create)
        assertTrue(activity.shown() is ItemListener)
        activity.select(R.id.nav_history)
        assertTrue(activity.shown() is TabsFragment)
        activity.select(R.id.nav_settings)
        val settings = activity.shown()
        assertTrue(settings is SettingsFragment)
        activity.select(R.id.nav_settings)
        // Selecting the tab that is already shown must keep the same fragment instance rather than
        // build a new one.
        assertSame(settings, activity.shown())

        // A back press from any tab other than Scan returns to Scan, and only a back press on Scan
        // finishes the activity.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.shown() is ScanFragment)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loadedInterstitialIsShownOnTabSwitchUnlessAdsRemoved() {
        val activity = launch()
        val ad = la()
        // The ad is handed in through the load callback, and the assertions that follow show that
        // the next tab switch uses it up.
        LoadCallback().onAdLoaded(ad)
        activity.select(R.id.nav_history)
        assertTrue(activity.shown() is TabsFragment)
        // Shown and dismissed: the ad is used up.
        assertNull(AdsActivityHolder.interstitialAd)
        // A non-null content callback shows that the screen attached a callback to this ad when it
        // was shown on the tab switch.
        assertTrue(ad.c!!.contentCallback != null)

        // With remove-ads set, a newly loaded ad must stay in the holder unused and must get no
        // callback, even though the tab still changes.
        SettingsHelper.fromContext(app).A(SettingsKey.REMOVE_ADS, true)
        val second = la()
        LoadCallback().onAdLoaded(second)
        activity.select(R.id.nav_settings)
        assertTrue(activity.shown() is SettingsFragment)
        assertSame(second, AdsActivityHolder.interstitialAd)
        assertNull(second.c!!.contentCallback)
    }

    @Test
    fun deepLinksOpenHistoryAndCreateTabs() {
        assertTrue(launch("com.norrinex.qrcodescannerpro.HISTORY").shown() is TabsFragment)
        assertTrue(launch("com.norrinex.qrcodescannerpro.CREATE_BARCODE").shown() is ItemListener)
    }

    @Test
    fun quickSettingsTileOpensBottomTabs() {
        val tile = Robolectric.setupService(QuickSettingsTileService::class.java)
        // The system's tile host, which receives the PendingIntent to start.
        var started: PendingIntent? = null
        // IQSService is a hidden platform interface, so it is found by name and implemented with a
        // dynamic proxy. The proxy records the PendingIntent passed to startActivity and returns
        // null for every other call.
        val hostType = Class.forName("android.service.quicksettings.IQSService")
        val host = Proxy.newProxyInstance(hostType.classLoader, arrayOf(hostType)) { _, method, args ->
            if (method.name == "startActivity") started = args[1] as PendingIntent
            null
        }
        // The tile service keeps its host in the private mService field; putting the proxy there
        // makes onClick talk to it instead of to a system service.
        TileService::class.java.getDeclaredField("mService").apply { isAccessible = true }.set(tile, host)
        tile.onClick()
        // The shadow exposes the Intent wrapped in the PendingIntent, and its component must be
        // the tab screen.
        val intent = shadowOf(started!!).savedIntent
        assertEquals(BottomTabsActivity::class.java.name, intent.component!!.className)
    }
}
