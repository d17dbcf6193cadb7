// Stand-in for ExoPlayer's ExtractorInput; only used as a parameter type.
package com.google.android.gms.internal.ads;

public interface F_2 {
}
