// Stand-in for kotlinx.coroutines.android.HandlerContext(handler, name, invokeImmediately) (internal there);
// hands on to Handler.asCoroutineDispatcher().
package app.looper

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

class ImmediateHandler(val handler: Handler, val invokeImmediately: Boolean) {
    val dispatcher: HandlerDispatcher =
        handler.asCoroutineDispatcher().let { if (invokeImmediately) it.immediate else it }
}
