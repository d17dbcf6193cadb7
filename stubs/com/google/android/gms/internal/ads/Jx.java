// Stand-in for the ads SDK's error response parcel (kind 6): the error message.
package com.google.android.gms.internal.ads;

public final class Jx {
    public final String message;
    public final int kind;

    public Jx(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }
}
