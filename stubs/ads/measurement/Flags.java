// Stand-in for play-services-measurement's flag table (zzfy): the flags these classes read, with
// their defaults, and the registry CachedFlag refreshes. No supplier: nothing overrides a default.
package ads.measurement;

import java.util.ArrayList;
import java.util.List;

public final class Flags {
    public static final List<CachedFlag> registry = new ArrayList<>();

    public static final CachedFlag engagementTracking = flag("measurement.engagement_tracking", false);
    public static final CachedFlag retryTriggerUris = flag("measurement.retry_trigger_uris", false);
    public static final CachedFlag engagementInterval = flag("measurement.upload.engagement_interval", 3600000L);
    public static final CachedFlag ALLOWED_IDS = flag("measurement.sgtm.preview_app_ids", "");
    public static final CachedFlag SERVICE_URL = flag("measurement.sgtm.service_url", "https://app-measurement.com/s");
    public static final CachedFlag backoffCodes = flag("measurement.sgtm.upload.backoff_http_codes", "404,429,503,504");
    public static final CachedFlag batchUploadFlag = flag("measurement.upload.batch_upload", false);
    public static final CachedFlag CALLBACK_INIT = flag("measurement.callback_init", false);
    public static final CachedFlag BOOLEAN_FLAG = flag("measurement.test.boolean_flag", false);
    public static final CachedFlag INT_FLAG = flag("measurement.test.int_flag", -2);
    public static final CachedFlag LONG_FLAG = flag("measurement.test.long_flag", -1L);
    public static final CachedFlag DOUBLE_FLAG = flag("measurement.test.double_flag", -3.0d);
    public static final CachedFlag STRING_FLAG = flag("measurement.test.string_flag", "---");

    private Flags() {
    }

    private static CachedFlag flag(String name, Object defaultValue) {
        // Each flag gets a null supplier, so it always keeps its default; in the library, flag
        // values can come from the server.
        CachedFlag flag = new CachedFlag(name, defaultValue, null);
        registry.add(flag);
        return flag;
    }
}
