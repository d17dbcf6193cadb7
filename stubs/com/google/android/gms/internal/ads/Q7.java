// Stand-in for ExoPlayer's Assertions.checkState.
package com.google.android.gms.internal.ads;

public final class Q7 {
    private Q7() {
    }

    public static void j0(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
