// Stand-in for the ads SDK's event broadcast receiver; it ignores what it receives.
package ads.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
