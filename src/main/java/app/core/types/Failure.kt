/*
 * Wraps a thrown exception as a serializable value whose text shows the cause.
 */
package app.core.types

import java.io.Serializable

data class Failure(val exception: Throwable) : Serializable {
    override fun toString(): String = "Failure($exception)"
}
