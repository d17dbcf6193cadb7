// Stand-in for kotlinx-coroutines' ExecutorCoroutineDispatcherImpl (obfuscated name w3.L_2); hands on to
// kotlinx.coroutines' Executor.asCoroutineDispatcher() (ExecutorsKt.from).
package w3;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * Unlike ExecutorCoroutineDispatcherImpl, this is no Delay, so delays use the default delay
 * executor.
 */
public final class L_2 extends CoroutineDispatcher {
    private final CoroutineDispatcher dispatcher;

    public L_2(Executor executor) {
        this.dispatcher = ExecutorsKt.from(executor);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return dispatcher.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public String toString() {
        return dispatcher.toString();
    }
}
