// Stand-in for GMS tasks' TaskExecutors.MAIN_THREAD: runs on the main looper.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class CallbackExecutors {
    public static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);

    private CallbackExecutors() {
    }
}
