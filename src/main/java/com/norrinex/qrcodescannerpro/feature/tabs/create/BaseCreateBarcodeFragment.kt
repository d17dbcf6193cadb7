/*
 * Base of the create forms: subclasses report the code they describe and may accept a picked
 * contact, and toolbar reaches the hosting activity.
 */
package com.norrinex.qrcodescannerpro.feature.tabs.create

import androidx.fragment.app.Fragment
import model.Contact
import qr.parse.ParsedResult

/** A create form hosted by CreateBarcodeActivity (the create item asks it for its schema). */
abstract class BaseCreateBarcodeFragment : Fragment() {

    /** The code the form describes as it is filled in now. */
    abstract fun getBarcodeSchema(): ParsedResult

    /** Fills the form from a picked contact; forms without contact fields ignore it. */
    open fun populateForm(contact: Contact) {
    }

    /**
     * Throws ClassCastException when the fragment is hosted by any other activity.
     */
    fun toolbar(): CreateBarcodeActivity = requireActivity() as CreateBarcodeActivity
}
