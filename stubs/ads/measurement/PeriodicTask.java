// Stand-in for play-services-appset's daily job (kind 21): drops the app set ID once it has not
// been used for 13 months, so the next request makes a new one.
package ads.measurement;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.TaskHolder;

public final class PeriodicTask implements Runnable {
    /** 13 months of 30 days, in ms. */
    public static final long EXPIRY_MILLIS = 13L * 30 * 24 * 60 * 60 * 1000;

    public final TaskHolder owner;
    public final int kind;

    public PeriodicTask(TaskHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        SharedPreferences preferences = TaskHolder.getAppSetIdPreferences((Context) owner.first);
        long lastUsed = preferences.getLong("app_set_id_last_used_time", -1L);
        if (lastUsed != -1L && System.currentTimeMillis() - lastUsed > EXPIRY_MILLIS) {
            preferences.edit().remove("app_set_id").remove("app_set_id_last_used_time").commit();
        }
    }
}
