/*
 * Two callbacks that end a purchases query: one for success and one for failure.
 */
package billing;

/** Told whether a purchases query succeeded (anjlab's IPurchasesResponseListener). */
public interface BillingListener {
    void onLoaded();

    void onLoadFailed();
}
