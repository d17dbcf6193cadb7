// Stand-in for Play Billing's BillingResult (obfuscated fields: a = responseCode, b = debugMessage).
package com.android.billingclient.api;

public final class BillingResult {
    public int a;
    public String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }
}
