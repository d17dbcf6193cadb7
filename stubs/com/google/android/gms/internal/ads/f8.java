// Stand-in for a Google Mobile Ads client flag (obfuscated name f8): d is the search-ad URL path flag, p() its value.
// Plain stand-in: the flag holds its default (empty) value.
package com.google.android.gms.internal.ads;

public class f8 {
    public static final f8 d = new f8("");

    private final Object value;

    public f8(Object value) {
        this.value = value;
    }

    public Object p() {
        return value;
    }
}
