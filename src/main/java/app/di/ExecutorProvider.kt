/*
 * Resolves an Executor from the container passed to b, choosing the lookup key by kind, and wraps
 * it in L_2. The companion holds four shared instances, one for each kind from 0 to 3.
 */
package app.di

import N0.a_2
import N0.b
import N0.c
import N0.d
import O0.e
import app.component.TypeRef as r_2
import S.n_2
import w3.L_2
import java.util.concurrent.Executor

class ExecutorProvider(@JvmField val kind: Int) : e<Any> {
    /**
     * Builds a TypeRef that pairs a class from N0 with Executor and casts the result of the
     * container's i to Executor, so a result of any other type throws ClassCastException.
     */
    override fun b(container: n_2): Any {
        return when (kind) {
            0 -> {
                val executor = container.i(r_2(a_2::class.java, Executor::class.java)) as Executor
                L_2(executor)
            }

            1 -> {
                val executor = container.i(r_2(c::class.java, Executor::class.java)) as Executor
                L_2(executor)
            }

            2 -> {
                val executor = container.i(r_2(b::class.java, Executor::class.java)) as Executor
                L_2(executor)
            }

            else -> {
                // Kind 3, and any kind outside 0 to 2, uses d as the first class of the key.
                val executor = container.i(r_2(d::class.java, Executor::class.java)) as Executor
                L_2(executor)
            }
        }
    }

    companion object {
        @JvmField
        val defaultExecutorProvider = ExecutorProvider(0)

        @JvmField
        val ioExecutorProvider = ExecutorProvider(1)

        @JvmField
        val computeExecutorProvider = ExecutorProvider(2)

        @JvmField
        val mainExecutorProvider = ExecutorProvider(3)
    }
}
