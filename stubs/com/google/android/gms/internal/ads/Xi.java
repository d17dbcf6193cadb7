// Stand-in for the ads SDK's binder callback target (zzbvz): l1 delivers a result or error
// object; the stand-in keeps the last one.
package com.google.android.gms.internal.ads;

public class Xi {
    public Object last;

    public synchronized void l1(Object response) {
        last = response;
    }
}
