// Stand-in for play-services-measurement's network response callback (zzgw).
package ads.measurement;

import java.io.IOException;
import java.util.Map;

public interface ResponseCallback {
    void onResponse(String path, int statusCode, IOException error, byte[] body, Map headers);
}
