/*
 * Acts as a three-argument function reference that casts its arguments to Context, String and
 * List, builds a ContextTextTask from them and passes it to b along with 0.
 */
package app.settings

import N2.b
import android.content.Context
import kotlin.jvm.internal.FunctionReference
import barcode.store.ContextTextTask

class ScanSessionFactory(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), (Any?, Any?, Any?) -> Any? {

    /**
     * Kind 0 gives the task a last argument of 0, and every other kind gives 1. Arguments of the
     * wrong type throw ClassCastException, and the task takes the text before the context.
     */
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any {
        return when (kind) {
            0 -> {
                val contextArg = obj as Context
                val textArg = obj2 as String
                val listArg = obj3 as List<*>
                b(ContextTextTask(textArg, contextArg, listArg, 0), 0)
            }
            else -> {
                val contextArg = obj as Context
                val textArg = obj2 as String
                val listArg = obj3 as List<*>
                b(ContextTextTask(textArg, contextArg, listArg, 1), 0)
            }
        }
    }
}
