// Stand-in for the ads SDK's value callback interface (receives an I3_2).
package com.google.android.gms.internal.ads;

public interface H3_2 {
    void h(I3_2 value);
}
