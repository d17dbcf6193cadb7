// Stand-in for the Mobile Ads SDK's AdRequest.Builder internals: d is the test-device id set, b the
// network extras bundle.
package S;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class z0 {
    public final Set<String> d = new HashSet<>();
    public final Bundle b = new Bundle();
}
