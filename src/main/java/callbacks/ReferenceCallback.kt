/*
 * Acts as a one-argument function bound to a receiver and picks the call by kind;
 * FunctionReference keeps the receiver together with the name and signature metadata.
 */
package callbacks

import androidx.fragment.app.Fragment
import androidx.paging.PagedList
import app.listing.HistoryAdapter
import errors.ErrorHandling
import kotlin.jvm.internal.FunctionReference

/**
 * A bound one-argument function reference: kind 3 is HistoryAdapter::submitList, kinds 2 and 4
 * are ErrorHandling.showError with the bound fragment.
 */
class ReferenceCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        // Every kind other than 3 goes to showError, not just 2 and 4. A receiver or argument of
        // the wrong type throws ClassCastException.
        when (kind) {
            3 -> (boundReceiver as HistoryAdapter).submitList(obj as PagedList<model.BarcodeEntity>?)
            else -> ErrorHandling.showError(boundReceiver as Fragment, obj as Throwable)
        }
        return Unit
    }
}
