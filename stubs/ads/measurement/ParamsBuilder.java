// Stand-in for play-services-measurement's screen service (zzlj): gives the current screen's
// parameters, kept in a Bundle; empty until something sets a screen.
package ads.measurement;

import android.os.Bundle;

public final class ParamsBuilder {
    public final Bundle currentScreen = new Bundle();

    /** The current screen's params; none when collection is off. */
    public Bundle buildParams(boolean collectionDisabled) {
        return collectionDisabled ? null : currentScreen;
    }
}
