/*
 * Screen with one button that starts the purchase of PRODUCT_ID through BillingProcessor. The
 * activity is the processor's billing handler and is also set as its removeAdsActivity. The
 * processor is created and initialised in onCreate and released in onDestroy.
 */
package com.norrinex.qrcodescannerpro.feature.tabs.settings.removeads

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import base.BaseActivity
import billing.BillingProcessor
import com.norrinex.qrcodescannerpro.R

/**
 * Offers the purchase of PRODUCT_ID. Once billing connects, the owned purchases are restored
 * (R.BackgroundTask type 1); if the product is among them the screen marks it purchased, stores
 * REMOVE_ADS and closes.
 */
class RemoveAdsActivity : BaseActivity(), BillingProcessor.IBillingHandler {

    class Binding(val root: View, val actionButton: Button)

    lateinit var binding: Binding
    lateinit var billingProcessor: BillingProcessor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_remove_ads, null, false)
        // The binding is built from the inflated root before setContentView, so actionButton is
        // ready when its listener is set below.
        binding = Binding(root, root.findViewById(R.id.actionButton)!!)
        setContentView(root)
        val toolbar = root.findViewById<Toolbar>(R.id.remove_ads_toolbar)!!
        toolbar.setNavigationOnClickListener { finish() }

        billingProcessor = BillingProcessor(this, this)
        // Set before initialize(), so the reference is in place before any billing work starts.
        billingProcessor.removeAdsActivity = this
        binding.actionButton.setOnClickListener { billingProcessor.purchase(this, PRODUCT_ID) }
        billingProcessor.initialize()
    }

    /**
     * Shows the throwable's message when there is one, otherwise the numeric code; a null error
     * with code 3 shows "3".
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Toast.makeText(this, getString(R.string.activity_remove_ads_billing_error, error?.message ?: errorCode.toString()),
            Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        // Released first, while the activity is still alive.
        billingProcessor.release()
        super.onDestroy()
    }

    companion object {
        /**
         * The product id sent to purchase.
         */
        const val PRODUCT_ID = "en_qr_remove_ads"
    }
}
