// Stand-in for datatransport CCT's CctTransportBackend.HttpRequest (obfuscated name y.b): URL, batch, API key.
package y;

import java.net.URL;

import z.i_2;

public final class b {
    public final URL a;
    public final i_2 b;
    public final String c;

    public b(URL url, i_2 batch, String apiKey) {
        this.a = url;
        this.b = batch;
        this.c = apiKey;
    }
}
