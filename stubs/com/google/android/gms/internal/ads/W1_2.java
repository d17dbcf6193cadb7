// Stand-in for datatransport CCT's CctTransportBackend.HttpResponse (obfuscated name W1_2): status code,
// redirect URL and the server's next-request wait in milliseconds.
package com.google.android.gms.internal.ads;

import java.net.URL;

public final class W1_2 {
    public final int a;
    public final URL b;
    public final long c;

    public W1_2(int code, URL redirectUrl, long nextRequestMillis) {
        this.a = code;
        this.b = redirectUrl;
        this.c = nextRequestMillis;
    }
}
