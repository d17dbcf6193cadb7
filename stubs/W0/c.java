// Stand-in for Firebase's DefaultHeartBeatController (obfuscated name W0.c). Plain stand-in: it keeps what it is
// given and sends no heartbeat anywhere.
package W0;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

import inject.ValueProvider;

public final class c {
    public final Context context;
    public final String persistenceKey;
    public final Set<?> consumers;
    public final ValueProvider userAgentProvider;
    public final Executor executor;

    public c(Context context, String persistenceKey, Set<?> consumers, ValueProvider userAgentProvider, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
        this.executor = executor;
    }
}
