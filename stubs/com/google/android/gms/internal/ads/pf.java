// Stand-in for the ads SDK's FutureCallback (success p, failure r).
package com.google.android.gms.internal.ads;

public interface pf {
    void p(Object result);
    void r(Throwable error);
}
