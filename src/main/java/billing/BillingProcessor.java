/*
 * Keeps a Play Billing connection and two persistent caches of owned purchases, one for one-time
 * products and one for subscriptions. initialize starts the connection. While disconnected,
 * queryPurchases does not query: it reports failure and schedules a reconnect with a growing
 * delay. restorePurchases chains listeners so the caller hears a single outcome. Every listener
 * and error callback is posted to the main-looper handler rather than called directly. release
 * drops the screen reference and ends the connection.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.DeferredRunnable;
import app.util.TaskHolder;
import app.version.EventDispatcher;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.norrinex.qrcodescannerpro.feature.tabs.settings.removeads.RemoveAdsActivity;

/**
 * The app's copy of anjlab's BillingProcessor: connects to Play Billing, restores the owned
 * purchases into the caches and starts purchases. The remove-ads screen it serves is
 * removeAdsActivity.
 */
public final class BillingProcessor {
    /** Told of billing errors, on the main thread. */
    public interface IBillingHandler {
        void onBillingError(int errorCode, Throwable error);
    }

    /**
     * Upper bound of the reconnect delay: 15 * 60 * 1000 = 900000 ms.
     */
    private static final long RECONNECT_MAX_MILLISECONDS = 15 * 60 * 1000L;

    public Context context;
    /**
     * Delay before the next reconnect; it starts at one second and only retryConnection changes
     * it.
     */
    public long reconnectMilliseconds = 1000L;
    /** Set once the purchase history task ran. */
    public boolean restoreDone;
    public IBillingHandler eventHandler;
    public RemoveAdsActivity removeAdsActivity;
    /**
     * Main-looper handler through which every listener and error callback is delivered, whatever
     * thread the billing result arrived on.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /** Owned one-time products. */
    public final PurchaseCache purchaseCache;
    /** Owned subscriptions. */
    public final PurchaseCache productIds;
    private final BillingClient billingClient;

    public BillingProcessor(Context context, IBillingHandler eventHandler) {
        // The application context is kept, so the context passed in is not held. It must be set
        // before the caches are built, because their constructors read context and
        // getPreferencesBaseKey from this processor.
        this.context = context.getApplicationContext();
        this.eventHandler = eventHandler;
        // Key example: for package p, the products cache is stored under
        // p_preferences.products.cache.v2_6.
        this.purchaseCache = new PurchaseCache(this, ".products.cache.v2_6");
        this.productIds = new PurchaseCache(this, ".subscriptions.cache.v2_6");
        this.billingClient = new BillingClient(this.context);
    }

    /** Connects; EventDispatcher (kind 20) hears the result. */
    public void initialize() {
        billingClient.startConnection(new EventDispatcher(this, 20));
    }

    public String getPreferencesBaseKey() {
        return context.getPackageName() + "_preferences";
    }

    public boolean isConnected() {
        return billingClient.isReady();
    }

    /** Connects again after a delay that doubles each time, up to 15 minutes. */
    public void retryConnection() {
        // The current delay is used before it doubles. Successive calls wait 1, 2, 4 … 512 s. Then
        // 512000 ms doubles to 1024000 and is capped to 900000, so the eleventh and later retries
        // wait 15 minutes.
        handler.postDelayed(this::initialize, reconnectMilliseconds);
        reconnectMilliseconds = Math.min(reconnectMilliseconds * 2, RECONNECT_MAX_MILLISECONDS);
    }

    /** Reports a billing error to the handler, on the main thread. */
    public void reportError(int errorCode, Throwable error) {
        // With no error handler set, the error is dropped without being posted.
        if (eventHandler != null && handler != null) {
            handler.post(new DeferredRunnable(this, errorCode, error));
        }
    }

    public void notifyFailure(BillingListener listener) {
        if (listener != null && handler != null) {
            // Kind 1 makes ListenerRunnable call onLoadFailed. Posting means the listener hears it
            // on the main thread even when this runs from a billing callback.
            handler.post(new ListenerRunnable(listener, 1));
        }
    }

    private void notifySuccess(BillingListener listener) {
        if (listener != null && handler != null) {
            // Kind 0 makes ListenerRunnable call onLoaded; only Relay reaches this private method.
            handler.post(new ListenerRunnable(listener, 0));
        }
    }

    /** Reloads the owned purchases of one type into the cache; TaskHolder (kind 23) handles the answer. */
    public void queryPurchases(String type, PurchaseCache cache, BillingListener listener) {
        // While disconnected the query is not queued: the listener hears failure at once and only
        // the connection is retried, so callers must query again themselves.
        if (!isConnected()) {
            notifyFailure(listener);
            retryConnection();
            return;
        }
        billingClient.queryPurchasesAsync(type, new TaskHolder(cache, listener, this, 23));
    }

    /** Reloads the owned products and then the owned subscriptions; the listener hears the outcome. */
    public void restorePurchases(BillingListener listener) {
        // Both relays wrap the same caller listener and differ only in productsLoaded. The one
        // built with false turns even a later success into a failure, so the caller hears onLoaded
        // only through the true one.
        BillingListener success = new Relay(this, listener, true);
        BillingListener failure = new Relay(this, listener, false);
        // Only the "inapp" query starts here, into purchaseCache; TaskHolder kind 22 receives the
        // two relays along with this processor.
        queryPurchases("inapp", purchaseCache, new TaskHolder(success, failure, this, 22));
    }

    /** Starts the purchase of a one-time product. */
    public void purchase(Activity activity, String productId) {
        // Any nonzero a in the result counts as a failure and is reported with b as the
        // throwable's message; a zero a reports nothing here.
        BillingResult result = billingClient.launchBillingFlow(activity, productId);
        if (result.a != 0) {
            reportError(result.a, new Throwable(result.b));
        }
    }

    public void release() {
        // Drops the processor's reference to the remove-ads screen before the connection ends.
        removeAdsActivity = null;
        billingClient.endConnection();
    }

    /** Passes the subscriptions query's outcome on: a success only when the products query succeeded too. */
    private static final class Relay implements BillingListener {
        private final BillingProcessor processor;
        private final BillingListener listener;
        private final boolean productsLoaded;

        Relay(BillingProcessor processor, BillingListener listener, boolean productsLoaded) {
            this.processor = processor;
            this.listener = listener;
            this.productsLoaded = productsLoaded;
        }

        @Override
        public void onLoaded() {
            // Example: products failed (false) and subscriptions succeeded, so the caller still
            // hears onLoadFailed.
            if (productsLoaded) {
                processor.notifySuccess(listener);
            } else {
                processor.notifyFailure(listener);
            }
        }

        @Override
        public void onLoadFailed() {
            processor.notifyFailure(listener);
        }
    }
}
