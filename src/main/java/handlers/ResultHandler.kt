/*
 * Single-method step that turns a result into the next value.
 */
package handlers

/**
 * The result step that ActionDispatcher's kinds 10 and 13 run; as a mapping step it returns the next source.
 */
fun interface ResultHandler {
    fun invoke(result: Any): Any
}
