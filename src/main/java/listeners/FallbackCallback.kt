/*
 * Declares one method that receives any non-null result.
 */
package listeners

/**
 * The callback ActionDispatcher runs for any kind it does not list.
 */
fun interface FallbackCallback {
    fun invoke(result: Any)
}
