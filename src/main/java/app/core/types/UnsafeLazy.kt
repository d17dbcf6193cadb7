/*
 * Caches the result of a one-time computation with no locking or volatile access, so a single
 * initializer run holds only for single-thread use.
 */
package app.core.types

import java.io.Serializable

class UnsafeLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {

    private var initializer: (() -> T)? = initializer
    private var _value: Any? = Uninitialized

    override val value: T
        get() {
            // An initializer that throws leaves the value unset, so the next read calls it again.
            if (_value === Uninitialized) {
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== Uninitialized

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

}
