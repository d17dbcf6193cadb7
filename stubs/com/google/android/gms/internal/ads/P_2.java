// Stand-in for ExoPlayer's FlacStreamMetadata (the source a FLAC seek table map reads).
package com.google.android.gms.internal.ads;

public class P_2 {
}
