// Stand-in for the Google Mobile Ads search-ad signals holder (obfuscated name X4): field b gives the signal string
// for a context, static d() attaches signals to an ad URL. Plain stand-in: no signals are collected or sent.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class X4 {
    public final Source b = new Source();

    public static Uri d(Uri uri, Object signals) throws Y4 {
        return uri;
    }

    public static class Source {
        public String c(Context context) {
            return "";
        }
    }
}
