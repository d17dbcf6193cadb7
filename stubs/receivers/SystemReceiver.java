// Stand-in for the ads SDK's system-event broadcast receiver; it ignores what it receives.
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SystemReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
