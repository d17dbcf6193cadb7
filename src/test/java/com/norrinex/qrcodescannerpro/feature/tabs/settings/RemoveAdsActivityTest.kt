/*
 * Robolectric tests of the remove-ads purchase screen against a BillingClient whose owned
 * purchases are set with addOwnedPurchase and cleared after each test. AsyncTask work is run
 * inline on the calling thread, so the billing work started during setup finishes inside open(),
 * which also idles the main looper. Without a purchase, the offer stays enabled and a purchase
 * attempt reports a failure. With a purchase, the screen shows the purchased state, stores the
 * remove-ads setting and closes.
 */
package com.norrinex.qrcodescannerpro.feature.tabs.settings

import android.os.Looper
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.tabs.settings.removeads.RemoveAdsActivity
import data.SettingsKey
import extensions.SettingsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RemoveAdsActivityTest {
    private val settings = run {
        com.google.android.gms.internal.measurement.b.B_3 = null
        SettingsHelper.fromContext(ApplicationProvider.getApplicationContext())
    }

    @Before
    fun runTasksInline() = ShadowPausedAsyncTask.overrideExecutor { it.run() }

    @After
    fun forgetPurchases() = BillingClient.clearOwnedPurchases()

    private fun open(): RemoveAdsActivity {
        val activity = Robolectric.buildActivity(RemoveAdsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun unpaidScreenKeepsOfferAndReportsBillingError() {
        val activity = open()
        val button = activity.binding.actionButton
        // Restoring purchases must already be done once open() returns, because the AsyncTask work
        // ran inline and the looper was idled.
        assertTrue(activity.billingProcessor.restoreDone)
        assertTrue(button.isEnabled)
        assertFalse(activity.isFinishing)
        assertFalse(settings.r(SettingsKey.REMOVE_ADS, false))

        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No purchase can complete here, so the toast starts with the failure text and the setting
        // stays false.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Purchase failed"))
        assertFalse(settings.r(SettingsKey.REMOVE_ADS, false))
    }

    @Test
    fun reportedPurchaseMarksPurchasedStoresRemoveAdsAndCloses() {
        // The owned purchase has to be in place before open(), because the purchase check runs
        // while the screen is set up.
        BillingClient.addOwnedPurchase(Purchase("{\"productId\":\"en_qr_remove_ads\"}", "sig"))
        val activity = open()
        val button: Button = activity.binding.actionButton
        assertFalse(button.isEnabled)
        assertEquals(activity.getString(R.string.activity_remove_ads_button_title_purchased), button.text)
        // The purchased state is a disabled button with the purchased title and a grey background
        // colour.
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent_gray),
            (button.background as android.graphics.drawable.ColorDrawable).color)
        assertTrue(settings.r(SettingsKey.REMOVE_ADS, false))
        assertTrue(activity.isFinishing)
    }
}
