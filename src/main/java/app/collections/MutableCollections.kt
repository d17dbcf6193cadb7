/*
 * Adds every element of an array to an AbstractCollection.
 */
package app.collections

import java.util.AbstractCollection

fun <T> AbstractCollection<T>.addAllElements(elements: Array<out T>) {
    this.addAll(elements.asList())
}
