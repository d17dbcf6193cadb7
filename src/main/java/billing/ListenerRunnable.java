/*
 * Carries a query outcome to a listener as a Runnable, so BillingProcessor can post it to its
 * main-thread handler; callers check the listener for null before posting.
 */
package billing;

/** Tells a listener on the main thread: kind 0 that the purchases loaded, any other kind that they did not. */
public final class ListenerRunnable implements Runnable {
    private final BillingListener listener;
    private final int kind;

    public ListenerRunnable(BillingListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            listener.onLoaded();
        } else {
            listener.onLoadFailed();
        }
    }
}
