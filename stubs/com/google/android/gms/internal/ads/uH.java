// Stand-in for an ExoPlayer type used only in a cast.
package com.google.android.gms.internal.ads;

public interface uH {
}
