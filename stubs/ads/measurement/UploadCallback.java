// Stand-in for play-services-measurement's sGTM upload callback (zzmp).
package ads.measurement;

import java.io.IOException;

public interface UploadCallback {
    void onUploadComplete(int statusCode, IOException error, byte[] body);
}
