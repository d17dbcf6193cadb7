/*
 * Builds a contact barcode schema from a form of eight text fields, and can fill four of those
 * fields from a Contact. onCreateView inflates the layout, looks up each required EditText in a
 * fixed order and stores them in binding. getBarcodeSchema, populateForm and onViewCreated all
 * read through binding, and onDestroyView clears it, so those calls only work while the view
 * exists.
 */
package app.editor

import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.tabs.create.BaseCreateBarcodeFragment as BaseFragment
import databinding.LayoutBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import model.Contact
import qr.parse.ParsedResult
import qr.parse.VCardResult
import util.getTextValue

/**
 * edit form fragment.
 *
 */
class EditFormFragment : BaseFragment() {

	/**
	 * Non-null only between onCreateView and onDestroyView; every use below applies !!, so any
	 * call outside that window throws NullPointerException.
	 */
	var binding: LayoutBinding? = null

	override fun getBarcodeSchema(): ParsedResult {
		// Each form field is read with getTextValue into a fixed constructor position, and null
		// goes in every position this form has no field for.
		return VCardResult(
				(binding!!.thirdView as EditText).getTextValue(),
				(binding!!.fifthView as EditText).getTextValue(),
				null,
				(binding!!.sixthView as EditText).getTextValue(),
				(binding!!.fourthView as EditText).getTextValue(),
				(binding!!.firstView as EditText).getTextValue(),
				null,
				null,
				null,
				null,
				null,
				(binding!!.seventhView as EditText).getTextValue(),
				null,
				(binding!!.secondView as EditText).getTextValue(),
				null,
				null,
				null,
				null,
				null,
				(binding!!.eighthView as EditText).getTextValue()
		)
	}

	/**
	 * Only four fields are written; the other four keep whatever text they already hold.
	 */
	override fun populateForm(contact: Contact) {
		(binding!!.thirdView as EditText).setText(contact.firstName as String?)
		(binding!!.fifthView as EditText).setText(contact.lastName as String?)
		(binding!!.firstView as EditText).setText(contact.email as String?)
		(binding!!.seventhView as EditText).setText(contact.phone as String?)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view: View = inflater.inflate(R.layout.fragment_create_vcard, container, false)
		// id of the first child that could not be found
		var missingId = R.id.edit_text_email
		// Each step sets missingId before its lookup, so the first null leaves that id behind: if
		// email is found but fax is not, missingId stays edit_text_fax and the exception names it.
		val email = ViewBindings.findChildViewById<EditText>(view, R.id.edit_text_email)
		if (email != null) {
			missingId = R.id.edit_text_fax
			val fax = ViewBindings.findChildViewById<EditText>(view, R.id.edit_text_fax)
			if (fax != null) {
				missingId = R.id.edit_text_first_name
				val firstName = ViewBindings.findChildViewById<EditText>(view, R.id.edit_text_first_name)
				if (firstName != null) {
					missingId = R.id.edit_text_job_title
					val jobTitle = ViewBindings.findChildViewById<EditText>(view, R.id.edit_text_job_title)
					if (jobTitle != null) {
						missingId = R.id.edit_text_last_name
						val lastName = ViewBindings.findChildViewById<EditText>(view, R.id.edit_text_last_name)
						if (lastName != null) {
							missingId = R.id.edit_text_organization
							val organization = ViewBindings.findChildViewById<EditText>(view, R.id.edit_text_organization)
							if (organization != null) {
								missingId = R.id.edit_text_phone
								val phone = ViewBindings.findChildViewById<EditText>(view, R.id.edit_text_phone)
								if (phone != null) {
									missingId = R.id.edit_text_url
									val url = ViewBindings.findChildViewById<EditText>(view, R.id.edit_text_url)
									if (url != null) {
										// The layout root must be a LinearLayout or this cast
										// throws ClassCastException.
										binding = LayoutBinding(
												view as LinearLayout,
												email,
												fax,
												firstName,
												jobTitle,
												lastName,
												organization,
												phone,
												url,
												0
										)
										return binding!!.getRoot()
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when one of the lookups above returned null.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// After this, getBarcodeSchema and populateForm throw until a new view is created.
		binding = null
	}

	/**
	 * Runs after onCreateView has set binding, so the !! in this method cannot fail.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(binding!!.thirdView as EditText).requestFocus()
		toolbar().showBackButton(true)
	}

}
