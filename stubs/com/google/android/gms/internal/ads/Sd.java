// Stand-in for the ads-SDK holder H3_2 callbacks forward to: keeps the last value.
package com.google.android.gms.internal.ads;

public class Sd {
    public I3_2 last;

    public void c(I3_2 value) {
        last = value;
    }
}
