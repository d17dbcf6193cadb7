// Stand-ins for kotlinx.coroutines internals used by RxUtils.invokeAndComplete (= startUndispatchedOrReturn):
// Sentinels.PENDING = COMPLETING_WAITING_CHILDREN, Failure = CompletedExceptionally,
// ValueHolder = IncompleteStateBox, Value = Incomplete. kotlinx keeps all of them internal.
package app.coroutine

object Sentinels {
    @JvmField
    val PENDING: Any = Any()
}

open class Failure(@JvmField val handled: Boolean, @JvmField val cause: Throwable)

interface Value

class ValueHolder(@JvmField val value: Value?)
