// Stand-in for the ads SDK's overlay event listener.
package com.google.android.gms.internal.ads;

public interface Jw {
    void k(String event, int code, String message, boolean handled);
}
