// Stand-in for GMS's main-thread Handler subclass (zzcq).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class Gt extends Handler {
    public Gt(Looper looper, int kind) {
        super(looper);
    }
}
