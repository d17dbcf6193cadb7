/*
 * Runs one dao.save of the held code each time it is called and returns its result; whichever
 * scheduler calls it decides the thread.
 */
package callables

import barcode.store.BarcodeDao
import java.util.concurrent.Callable
import model.BarcodeEntity

/** Kind 7: stores the changed code (favourite toggle) and returns its row id. */
class IndexedCallable(val kind: Int, val dao: BarcodeDao, val barcode: BarcodeEntity) : Callable<Any> {
    override fun call(): Any = dao.save(barcode)
}
