// Stand-in for FirebaseApp (obfuscated name J0.g_2): only getPersistenceKey(), here c().
package J0;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class g_2 {
    private final String name;
    private final String applicationId;

    public g_2(String name, String applicationId) {
        this.name = name;
        this.applicationId = applicationId;
    }

    // URL-safe Base64 (no padding) of the app name, "+", and of the application id, as FirebaseApp does.
    public String c() {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString(name.getBytes(StandardCharsets.UTF_8)) + "+"
                + encoder.encodeToString(applicationId.getBytes(StandardCharsets.UTF_8));
    }
}
