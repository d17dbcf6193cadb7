// Stand-in for ExoPlayer's OggSeeker: createSeekMap (b), startSeek (d), read (g).
package com.google.android.gms.internal.ads;

public interface N1_2 {
    Y_2 b();

    void d(long targetGranule);

    long g(F_2 input);
}
