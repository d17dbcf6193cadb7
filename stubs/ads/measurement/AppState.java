// Stand-in for play-services-measurement's flag context holder (zzhm): set once measurement has a
// context; while null, CachedFlag answers defaults.
package ads.measurement;

import android.content.Context;

public final class AppState {
    public static volatile AppState instance;
    public final Context context;

    public AppState(Context context) {
        this.context = context;
    }
}
