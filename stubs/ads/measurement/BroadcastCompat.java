// Stand-in for play-services-measurement's API 34 broadcast helper: sends with BroadcastOptions.
package ads.measurement;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class BroadcastCompat {
    private BroadcastCompat() {
    }

    public static void sendBroadcast(Context context, Intent intent, Bundle options) {
        context.sendBroadcast(intent, null, options);
    }

    public static BroadcastOptions createOptions(BroadcastOptions options) {
        return options;
    }
}
