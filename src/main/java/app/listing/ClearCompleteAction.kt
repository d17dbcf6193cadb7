/*
 * RxJava completion callback for clearing history; run does nothing.
 */
package app.listing

/**
 * onComplete of the clear-history work. Nothing to do: Room's invalidation of "codes" makes the
 * lists reload.
 */
class ClearCompleteAction : io.reactivex.functions.Action {
    override fun run() {
    }
}
