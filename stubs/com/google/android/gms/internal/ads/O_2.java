// Stand-in for ExoPlayer's FlacSeekTableSeekMap: the stream metadata and the first frame offset.
package com.google.android.gms.internal.ads;

public final class O_2 implements Y_2 {
    public final P_2 metadata;
    public final long firstFrameOffset;

    public O_2(P_2 metadata, long firstFrameOffset, int kind) {
        this.metadata = metadata;
        this.firstFrameOffset = firstFrameOffset;
    }
}
