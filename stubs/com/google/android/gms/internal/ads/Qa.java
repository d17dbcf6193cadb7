// Stand-in for the Mobile Ads SDK's mediation adapter creator (zzbpo); creates nothing.
package com.google.android.gms.internal.ads;

public final class Qa {
}
