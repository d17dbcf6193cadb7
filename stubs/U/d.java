// Stand-in for the ads SDK's overlay host: B is the overlay controller, null when none is shown.
package U;

import com.google.android.gms.internal.ads.Ze;

public class d {
    public Ze B;
}
