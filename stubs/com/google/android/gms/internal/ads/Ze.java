// Stand-in for the ads SDK's overlay controller: d0 closes the overlay.
package com.google.android.gms.internal.ads;

public class Ze {
    public boolean closed;

    public void d0() {
        closed = true;
    }
}
