// Stand-in for the Google Mobile Ads HttpUrlPinger; contacts no server (the ping is only logged).
package ads;

import android.util.Log;

public final class UrlPinger {
    public UrlPinger(Object userAgent) {
    }

    public void ping(String url) {
        Log.d("Ads", "Ping skipped: " + url);
    }
}
