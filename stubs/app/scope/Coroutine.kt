// Stand-in for kotlinx.coroutines' ScopeCoroutine (completeWith = makeCompletingOnce); hands on to a
// kotlinx CompletableDeferred for the completion.
package app.scope

import app.coroutine.Failure
import app.coroutine.Sentinels
import kotlinx.coroutines.CompletableDeferred

open class Coroutine(val job: CompletableDeferred<Any?> = CompletableDeferred()) {

    fun completeWith(result: Any?): Any? {
        val accepted = if (result is Failure) job.completeExceptionally(result.cause) else job.complete(result)
        check(accepted) { "Job $job is already complete or completing, but is being completed with $result" }
        return if (job.isCompleted) result else Sentinels.PENDING
    }
}
