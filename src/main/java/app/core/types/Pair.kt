/*
 * Holds two covariant values serializably, printing them as a parenthesized pair such as "(1, x)".
 */
package app.core.types

import java.io.Serializable

data class Pair<out A, out B> (
    val first: A,
    val second: B
) : Serializable {
    override fun toString(): String = "($first, $second)"
}
