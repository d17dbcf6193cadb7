/*
 * Hosts a bottom-navigation screen that puts one fragment per tab into a container, and also
 * starts ad setup and loads an interstitial ad. onCreate inflates the layout and checks that both
 * required views exist. It stores them in binding, sets up ads, registers itself as the navigation
 * listener, and picks the first tab from the intent action. Each later tab tap goes through
 * onNavigationItemSelected, which may show an interstitial before showFragment swaps the container
 * content. binding is set only in onCreate, so every other method depends on onCreate having
 * finished.
 */
package com.norrinex.qrcodescannerpro.feature.tabs

import adsclient.AdsConfig
import adsclient.AdsListenerWrapper
import adsclient.InitRunnable
import adsclient.MobileAdsSettingManager
import adsclient.SettingsCallback

import base.BaseActivity

import navigation.InitListener
import navigation.RequestCallback

import create.ItemListener

import insets.InsetsHelper

import adslog.Logger
import adslog.ThreadPools

import request.AdRequestHolder

import interstitial.InterstitialAd

import android.os.Bundle
import android.os.RemoteException
import android.view.MenuItem
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import app.listing.TabsFragment
import app.scan.CommonUtils
import app.util.TaskHolder
import app.version.EventDispatcher

import data.SettingsKey as Feature

import com.google.ads.mediation.d
import com.google.android.gms.internal.ads.N7
import com.google.android.gms.internal.ads.Qa
import com.google.android.gms.internal.ads.la
import com.google.android.gms.internal.ads.o8
import com.google.android.material.bottomnavigation.BottomNavigationView

import com.norrinex.qrcodescannerpro.R

import scan.ScanFragment

import adstate.AdsActivityHolder

import settings.SettingsFragment

import adload.LoadCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BottomTabsActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds the root layout, the bottom navigation view (second) and the fragment container.
     * Because it is lateinit, reading it before onCreate assigns it throws.
     */
    lateinit var binding: TaskHolder
    /**
     * Builds a new fragment instance on every call and replaces whatever the container held. An id
     * outside the four tabs maps to null, and then nothing changes.
     */
    fun showFragment(menuItemId: Int) {
        val fragment: Fragment? = when (menuItemId) {
            R.id.nav_home -> ScanFragment()
            R.id.nav_create -> ItemListener()
            R.id.nav_history -> TabsFragment()
            R.id.nav_settings -> SettingsFragment()
            else -> null
        }

        fragment?.let {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainer, it)
                .setReorderingAllowed(true)
                .commit()
        }
    }

    /**
     * Setting selectedItemId on another tab goes back through onNavigationItemSelected. For
     * example, Back on History switches to Home, and a second Back leaves the activity.
     */
    override fun onBackPressed() {
        val bottomNav = binding.second as BottomNavigationView
        if (bottomNav.selectedItemId != R.id.nav_home) {
            bottomNav.selectedItemId = R.id.nav_home
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_bottom_tabs, null, false)
        // Tracks which lookup is in progress, so the exception at the end names the first view
        // that was not found. For example, if the navigation view is found but the container is
        // not, the message names fragmentContainer.
        var missingViewId = R.id.bottom_navigation_view
        val bottomNav = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottom_navigation_view)
        if (bottomNav != null) {
            missingViewId = R.id.fragmentContainer
            val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragmentContainer)
            if (container != null) {
                val root = view as ConstraintLayout
                binding = TaskHolder(root, bottomNav, container, 13)
                setContentView(root)

                InsetsHelper.applyInsets(binding.second as BottomNavigationView, 7)

                val settingManager = MobileAdsSettingManager.getInstance()
                val initListener = InitListener()

                // Queue the listener; only the first caller starts the initialization
                var startInitialization = false
                // If setup has already completed, only getInitializationStatus is called and this
                // listener is never queued. The decision is made under lock, but the remote setup
                // runs after the lock is released.
                synchronized(settingManager.lock) {
                    if (settingManager.isInitializing) {
                        settingManager.listeners.add(initListener)
                    } else if (settingManager.isInitialized) {
                        settingManager.getInitializationStatus()
                    } else {
                        settingManager.isInitializing = true
                        settingManager.listeners.add(initListener)
                        startInitialization = true
                    }
                }
                if (startInitialization) {
                    synchronized(settingManager.settingLock) {
                        // A RemoteException here is only logged, and the thread choice below still
                        // runs.
                        try {
                            settingManager.ensureRemoteClient(this)
                            settingManager.remoteManager.addInitListener(SettingsCallback(settingManager, 0))
                            settingManager.remoteManager.setAdapterCreator(Qa())
                        } catch (e: RemoteException) {
                            Logger.error("MobileAdsSettingManager initialization failed", e)
                        }
                        N7.a(this)
                        // Both non-synchronous paths also require the same config flag. The first
                        // path queues InitRunnable with 0 on the background executor, and the
                        // second queues it with 1 on the fallback executor. Otherwise setup runs
                        // right here on the thread that called onCreate.
                        if ((o8.a.p() as Boolean) && (AdsConfig.instance.flags.get(N7.Ra) as Boolean)) {
                            Logger.info("Initializing on bg thread")
                            ThreadPools.backgroundExecutor.execute(InitRunnable(settingManager, this, 0))
                        } else if ((o8.b.p() as Boolean) && (AdsConfig.instance.flags.get(N7.Ra) as Boolean)) {
                            ThreadPools.fallbackExecutor.execute(InitRunnable(settingManager, this, 1))
                        } else {
                            Logger.info("Initializing on calling thread")
                            settingManager.startInitialization(this)
                        }
                    }
                }

                val flags: EventDispatcher = EventDispatcher(13)
                val adRequest = AdRequestHolder(flags)
                // The load starts on every onCreate, including after the activity is recreated,
                // and LoadCallback receives the result.
                InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, LoadCallback())

                (binding.second as BottomNavigationView).setOnNavigationItemSelectedListener(this)

                // This runs only on a fresh start, because after recreation the fragment manager
                // restores the fragment that was already shown. The deep-link cases go through the
                // listener registered just above, so the ad check applies to them. The home
                // default calls showFragment directly and shows no ad.
                if (savedInstanceState == null) {
                    // Check for deep link action
                    when (intent?.action) {
                        "com.norrinex.qrcodescannerpro.HISTORY" -> (binding.second as BottomNavigationView).selectedItemId = R.id.nav_history
                        "com.norrinex.qrcodescannerpro.CREATE_BARCODE" -> (binding.second as BottomNavigationView).selectedItemId = R.id.nav_create
                        else -> showFragment(R.id.nav_home)
                    }
                }
                return
            }
        }
        // Reached only when one of the two view lookups returned null.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val defaultTab = 0
    }

    /**
     * Returning false for the tab that is already selected keeps the current fragment and skips
     * any ad. For example, tapping Home while on Home does nothing. When the stored remove-ads
     * flag is true, the tab switches at once.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val isRemoveAdsPurchased = CommonUtils.getMeasurementHelper(this).getBoolean(Feature.REMOVE_ADS, false)
        val itemID = item.itemId
        if (itemID == (binding.second as BottomNavigationView).selectedItemId) return false

        if (isRemoveAdsPurchased) {
            showFragment(item.itemId)
            return true
        }

        val callback = RequestCallback(0)

        // An interstitial is shown only when both a stored ad and an activity are found. A
        // RemoteException while attaching the content callback is logged, and show is still
        // attempted.
        val activity = AdsActivityHolder.findActivity(this)
        val settingsAdLoader = AdsActivityHolder.interstitialAd
        if (settingsAdLoader != null && activity != null) {
            val adsListener = d(this, callback)
            val adImpl = settingsAdLoader as la
            try {
                adImpl.c?.setContentCallback(AdsListenerWrapper(adsListener))
            } catch (e: RemoteException) {
                Logger.warn("#007 Could not call remote method.", e)
            }
            // Reads the holder field again rather than reusing settingsAdLoader, and shows the ad
            // only if the field is still non-null.
            val currentAd = AdsActivityHolder.interstitialAd
            if (currentAd != null) {
                currentAd.show(activity)
            }
        }

        // Queued on the main dispatcher, so the fragment switch runs after this callback returns,
        // without waiting for the ad to close. Returning true marks the tapped item as selected.
        lifecycleScope.launch(Dispatchers.Main) {
            showFragment(item.itemId)
        }

        return true
    }
}
