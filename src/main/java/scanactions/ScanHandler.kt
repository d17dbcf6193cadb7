/*
 * Declares one method receiving a result that may be null.
 */
package scanactions

/**
 * The scan-result handler that CallbackDispatcher's kind 28 (and any kind it does not list) runs.
 */
fun interface ScanHandler {
    fun invoke(result: Any?)
}
