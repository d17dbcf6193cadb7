/*
 * Answers three per-app questions from flags, configs and stored app records: whether an id is in
 * a comma-separated allow list, whether an app falls into a percentage sample, and which upload
 * URL to use, with a configured subdomain placed in front of the service URL's host.
 */
package ads.measurement;

import android.net.Uri;
import android.text.TextUtils;

public final class ExperimentHelper extends BaseHelper {

    public ExperimentHelper(ServiceContext serviceContext) {
        super(serviceContext);
    }

    public static boolean isListed(String s) {
        // Matching ignores case and spaces around entries, so " B1 " matches "b1"; an empty or
        // unset list matches nothing.
        String list = (String)Flags.ALLOWED_IDS.resolve(null);
        if (TextUtils.isEmpty((CharSequence)list)) {
            return false;
        }
        for (String string : list.split(",")) {
            if (!s.equalsIgnoreCase(string.trim())) continue;
            return true;
        }
        return false;
    }

    public final boolean isSampled(String string, String string2) {
        com.google.android.gms.internal.measurement.Q0_2 config = this.getConfigs().getConfig(string);
        if (config == null) {
            return false;
        }
        AppRecord app = this.getStorage().getApp(string);
        if (app == null) {
            return false;
        }
        // Skips sampling when config.F() holds and config.w().m() is exactly 100, or when
        // matchesApp accepts the stored token; otherwise a hashCode of -257 gives abs(-57) = 57,
        // kept only if m() exceeds 57, and an empty second argument is never sampled.
        if ((!config.F() || config.w().m() != 100) && !this.getUtils().matchesApp(string, app.getAppToken())) {
            // Sample by the hash of the second argument against the configured percentage.
            return !TextUtils.isEmpty((CharSequence)string2) && Math.abs(string2.hashCode() % 100) < config.w().m();
        }
        return true;
    }

    public final String getUploadUrl(String string) {
        string = this.getConfigs().getSubdomain(string);
        if (TextUtils.isEmpty((CharSequence)string)) {
            return (String)Flags.SERVICE_URL.resolve(null);
        }
        Uri uri = Uri.parse((String)Flags.SERVICE_URL.resolve(null));
        Uri.Builder builder = uri.buildUpon();
        // Only the host changes: subdomain "eu" with authority "a.b" yields "eu.a.b", keeping
        // scheme, path and query.
        builder.authority(string + "." + uri.getAuthority());
        return builder.build().toString();
    }
}
