// Stand-in for an ads-SDK value passed to H3_2 callbacks; only used as a type.
package com.google.android.gms.internal.ads;

public class I3_2 {
}
