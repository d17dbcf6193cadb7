// Stand-in for the ads SDK's overlay event: code a and debug URL b.
package com.google.android.gms.internal.ads;

public final class Wt {
    public final int a;
    public final String b;

    public Wt(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
