// Stand-in for the Mobile Ads SDK's AdMob mediation adapter class; only its name is used (network extras key).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
