// Stand-in for the ads SDK's success response parcel (kind 16): wraps the result.
package com.google.android.gms.internal.ads;

import c0.u_2;

public final class Nt {
    public final u_2 result;
    public final int kind;

    public Nt(u_2 result, int kind) {
        this.result = result;
        this.kind = kind;
    }
}
