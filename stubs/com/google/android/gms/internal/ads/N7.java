// Stand-in for the Mobile Ads SDK's flag registry (zzbdz): the flag keys and a no-op initialize.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class N7 {
    public static final Object Ra = "gads:init:init_on_bg_thread";
    public static final Object Sa = "gads:init:init_on_single_bg_thread";
    public static final Object ib = "gads:overlay:ignore_debug_url";

    public static void a(Context context) {
    }
}
