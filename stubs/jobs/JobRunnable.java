// Stand-in for play-services-appset's background lookup (kind 8): reads the app set ID from the
// app's own storage, making one the first time, records the use time and completes the task with
// the ID. A storage failure completes the task with the AppSetException.
package jobs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import app.util.AppSetException;
import app.util.TaskHolder;
import tasks.TaskSource;

public final class JobRunnable implements Runnable {
    public final int kind;
    public final TaskHolder owner;
    public final TaskSource source;

    public JobRunnable(int kind, TaskHolder owner, TaskSource source) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void run() {
        Context context = (Context) owner.first;
        SharedPreferences preferences = TaskHolder.getAppSetIdPreferences(context);
        String id = preferences.getString("app_set_id", null);
        try {
            // A stored ID is kept however long it has gone unused; the appset library replaces an
            // ID that has gone unused too long.
            if (id == null) {
                id = UUID.randomUUID().toString();
                if (!preferences.edit().putString("app_set_id", id)
                        .putLong("app_set_id_creation_time", System.currentTimeMillis()).commit()) {
                    throw new AppSetException("Failed to store the app set ID.");
                }
            }
            TaskHolder.storeLastUsedTime(context);
            source.setResult(id);
        } catch (AppSetException e) {
            source.setException(e);
        }
    }
}
