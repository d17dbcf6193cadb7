// Stand-in for Play Billing's BillingClient. There is no Play service here: it connects at once,
// reports as owned only the purchases a test registered with addOwnedPurchase (none otherwise), and
// answers every purchase flow with BILLING_UNAVAILABLE (3), i.e. unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    private boolean ready;

    public BillingClient(Context context) {
    }

    /** For tests only: from now on queries report this one-time product purchase as owned. */
    public static synchronized void addOwnedPurchase(Purchase purchase) {
        ownedPurchases.add(purchase);
    }

    /** For tests only: forget the purchases added with addOwnedPurchase. */
    public static synchronized void clearOwnedPurchases() {
        ownedPurchases.clear();
    }

    /**
     * onBillingServiceDisconnected is never called in this stub, since there is no service
     * connection to lose.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(0, ""));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /** Answers at once: the registered purchases for "inapp", nothing for other types. */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        List<Purchase> owned;
        synchronized (BillingClient.class) {
            owned = "inapp".equals(productType) ? new ArrayList<>(ownedPurchases) : new ArrayList<>();
        }
        listener.onQueryPurchasesResponse(new BillingResult(0, ""), owned);
    }

    public BillingResult launchBillingFlow(Activity activity, String productId) {
        return new BillingResult(3, "Billing is not available");
    }
}
