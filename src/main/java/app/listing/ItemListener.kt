/*
 * Callback that the history adapter calls with the tapped code's entity.
 */
package app.listing

import model.BarcodeEntity

/** Receives a tap on a history row. */
interface ItemListener {
    fun onBarcodeClicked(barcode: BarcodeEntity)
}
