/*
 * Small list helpers: last index, a vararg list builder, and an overflow error.
 */
package app.collections

fun <T> List<T>.lastIndex(): Int {
    // An empty list gives -1.
    return this.size - 1
}

fun <T> listOrEmpty(vararg elements: T): List<T> {
    // Non-empty input is wrapped with asList rather than copied.
    return if (elements.size > 0) {
        elements.asList()
    } else {
        emptyList()
    }
}

fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}
