/*
 * Caches the result of a one-time computation, using double-checked locking so concurrent readers
 * run the initializer at most once after it succeeds.
 */
package app.core.types

import java.io.Serializable

/**
 * Implements a thread-safe lazy initializer for properties.
 *
 *@param initializer computes the value on first access
 */
class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {

    private var initializer: (() -> T)? = initializer
    /**
     * Volatile so a value stored inside the lock is seen by the unlocked fast-path read.
     */
    @Volatile
    private var _value: Any? = Uninitialized

    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== Uninitialized) @Suppress("UNCHECKED_CAST") return _v1 as T

            // Rechecks under the lock because another thread may have stored the value after the
            // first read; if the initializer throws, nothing is stored and the next access calls
            // it again.
            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== Uninitialized) @Suppress("UNCHECKED_CAST") (_v2 as T)
                else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer releases whatever it captured once the value is
                    // cached.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== Uninitialized

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
