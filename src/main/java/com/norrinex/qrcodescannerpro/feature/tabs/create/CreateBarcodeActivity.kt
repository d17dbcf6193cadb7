/*
 * Hosts one create form and turns its schema into a saved QR code. onCreate wires the toolbar's
 * item clicks to CallbackDispatcher and adds the form only on a fresh start. A picked contact
 * returns through onActivityResult, is read from the contacts provider and passed to the current
 * form. A granted contacts permission runs the phone item again. createBarcode stores the code on
 * the io scheduler and hands the result to CreateBarcodeHandler on the main thread.
 */
package com.norrinex.qrcodescannerpro.feature.tabs.create

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.dispatch.CallbackDispatcher
import app.editor.EditFormFragment
import app.scan.CommonUtils
import base.BaseActivity
import model.Contact
import com.google.zxing.BarcodeFormat
import com.norrinex.qrcodescannerpro.R
import createactions.CreateBarcodeHandler
import data.Extensions
import data.SettingsKey
import errors.ErrorHandling
import extensions.SettingsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import model.BarcodeEntity
import qr.parse.ParsedResult

/**
 * Hosts a create form (the contact form) in container 0x7f090107; its toolbar (CallbackDispatcher's
 * default kind) picks a contact, asks for the contacts permission and creates the code.
 */
class CreateBarcodeActivity : BaseActivity() {
    lateinit var toolbar: Toolbar
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_barcode)
        toolbar = findViewById(R.id.create_barcode_toolbar)!!
        toolbar.inflateMenu(R.menu.create_barcode_menu)
        toolbar.setOnMenuItemClickListener(CallbackDispatcher(this, 0))
        // After recreation, the fragment manager restores the existing form with its input;
        // replacing it would start an empty one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, EditFormFragment()).commit()
        }
    }

    override fun onDestroy() {
        // Clearing drops a pending save, so its handler never runs on a destroyed screen.
        disposable.clear()
        super.onDestroy()
    }

    fun showBackButton(show: Boolean) {
        if (show) {
            // The AppCompat back arrow closes this screen; passing false only removes the icon.
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            toolbar.setNavigationOnClickListener { finish() }
        } else {
            toolbar.navigationIcon = null
        }
    }

    /** Saves the schema's code as a generated QR code, then opens its screen (finish: close this form). */
    fun createBarcode(schema: ParsedResult, finish: Boolean) {
        // Only text, formatted text, format, schema, date and the generated flag are set here; all
        // other fields keep their defaults.
        val barcode = BarcodeEntity(
            text = schema.encoded,
            formattedText = schema.searchText,
            format = BarcodeFormat.QR_CODE,
            schema = schema.type,
            date = System.currentTimeMillis(),
            isGenerated = true
        )
        // Reads false when the setting was never stored.
        val doNotSaveDuplicates = SettingsHelper.fromContext(this).r(SettingsKey.DO_NOT_SAVE_DUPLICATES, false)
        val handler = CreateBarcodeHandler(this, barcode, finish)
        // The save runs on io. CallbackDispatcher kind 24 hands the result on the main thread to
        // the handler, which also holds the finish flag; errors go to ErrorHandling.
        disposable.add(
            Extensions.save(CommonUtils.getBarcodeDatabase(this), barcode, doNotSaveDuplicates)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(handler, 24), { error -> ErrorHandling.showError(this, error) })
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only request 1 answered with RESULT_OK and a data uri is handled. A contact that cannot
        // be read is dropped silently. The container's fragment must be a
        // BaseCreateBarcodeFragment, or the cast throws.
        if (requestCode == 1 && resultCode == RESULT_OK && uri != null) {
            val contact = readContact(uri) ?: return
            (supportFragmentManager.findFragmentById(R.id.container) as BaseCreateBarcodeFragment).populateForm(contact)
        }
    }

    /** With the contacts permission granted, goes on to pick a contact. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denial, or an empty result as on a cancelled request, does nothing; when every
        // permission is granted, the phone item runs again as if it were tapped.
        if (requestCode == 101 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            toolbar.menu.performIdentifierAction(R.id.item_phone, 0)
        }
    }

    /**
     * The picked phone row gives the number and the display name; with the contacts permission
     * the contact's given and family names and e-mail are read too.
     */
    private fun readContact(uri: Uri): Contact? {
        // Columns are read by position: 0 is the contact id, 1 the number, 2 the display name. A
        // null cursor or no row makes the whole result null.
        val phoneRow = contentResolver.query(
            uri,
            arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME), null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) Triple(cursor.getLong(0), cursor.getString(1), cursor.getString(2)) else null
        } ?: return null
        // The display name is only a fallback: a name row found below replaces it, even when that
        // row's given name is null.
        var firstName: String? = phoneRow.third
        var lastName: String? = null
        var email: String? = null
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // Reads rows of every kind for the same contact id; only name and e-mail rows are
            // used.
            contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1, ContactsContract.Data.DATA2, ContactsContract.Data.DATA3),
                ContactsContract.Data.CONTACT_ID + " = ?", arrayOf(phoneRow.first.toString()), null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    when (cursor.getString(0)) {
                        // DATA2 and DATA3 of a name row are the given and family names; a later
                        // name row overwrites an earlier one.
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                            firstName = cursor.getString(2)
                            lastName = cursor.getString(3)
                        }
                        // DATA1 of an e-mail row is the address; only the first e-mail found is
                        // kept.
                        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> if (email == null) email = cursor.getString(1)
                    }
                }
            }
        }
        return Contact(firstName, lastName, email, phoneRow.second)
    }

    companion object {
        /**
         * The same READ_CONTACTS permission that readContact checks before reading names and
         * e-mail.
         */
        @JvmField
        val PERMISSIONS = arrayOf(Manifest.permission.READ_CONTACTS)
    }
}
