// Stand-in for the Google Mobile Ads signal-processing exception (obfuscated name Y4).
package com.google.android.gms.internal.ads;

public class Y4 extends Exception {
    public Y4(String message) {
        super(message);
    }
}
