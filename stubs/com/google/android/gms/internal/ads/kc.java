// Stand-in for the ads SDK's crash reporter: a(Context) gives the reporter, b logs the failure.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class kc {
    private static final kc INSTANCE = new kc();

    public static kc a(Context context) {
        return INSTANCE;
    }

    public void b(String where, Throwable error) {
        Log.w("Ads", where, error);
    }
}
