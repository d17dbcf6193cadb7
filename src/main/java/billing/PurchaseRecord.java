/*
 * Immutable pair of a purchase's JSON and its signature, stored and restored together by
 * PurchaseCache.
 */
package billing;

/** One owned purchase as Play Billing reported it: its JSON and signature. */
public final class PurchaseRecord {
    public final String json;
    public final String signature;

    public PurchaseRecord(String json, String signature) {
        this.json = json;
        this.signature = signature;
    }
}
