/*
 * Builds a new insertion-ordered union of two sets and leaves both inputs unchanged.
 */
package app.collections

/**
 * The capacity is sized for both sets, so filling it never rehashes. Elements of set come first,
 * and a duplicate keeps its first position.
 */
fun <T> plusSet(set: Set<T>, elements: Set<T>): java.util.LinkedHashSet<T> {
    // Capacity comes from the summed sizes, so 3 + 4 gives 7 even when the sets share elements.
    val expandCapacity: Int = expandCapacity(set.size + elements.size)
    val linkedHashSet = java.util.LinkedHashSet<T>(expandCapacity)
    linkedHashSet.addAll(set)
    if (elements is Collection<*>) {
        linkedHashSet.addAll(elements)
    } else {
        for (t: T in elements) {
            linkedHashSet.add(t)
        }
    }
    return linkedHashSet
}
