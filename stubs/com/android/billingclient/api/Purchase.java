// Stand-in for Play Billing's Purchase (obfuscated fields: a = originalJson, b = signature).
// Only a test creates one; the billing stand-in reports none by itself.
package com.android.billingclient.api;

public final class Purchase {
    public final String a;
    public final String b;

    /**
     * Play Billing's constructor parses this JSON and can throw; this one doesn't.
     */
    public Purchase(String originalJson, String signature) {
        this.a = originalJson;
        this.b = signature;
    }

    public String getOriginalJson() {
        return a;
    }

    public String getSignature() {
        return b;
    }
}
