// Stand-in for the Mobile Ads SDK's feature-flag holders (zzbfm); no remote config, so each reads false.
package com.google.android.gms.internal.ads;

public final class o8 {
    public static final o8 a = new o8();
    public static final o8 b = new o8();
    public static final o8 j = new o8();

    public Object p() {
        return Boolean.FALSE;
    }
}
