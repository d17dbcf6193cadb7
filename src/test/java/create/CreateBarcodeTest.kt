/*
 * Robolectric tests of creating a contact code from the Create tab and of filling the contact form
 * from a picked device contact. openForm launches the tab screen with the create action, taps the
 * contact entry and builds CreateBarcodeActivity from the intent that tap recorded. The Contacts
 * provider, registered under the contacts authority, returns one phone row for the picked Uri and
 * name and e-mail rows for any other query. Creating the code finishes asynchronously, so waitFor
 * polls until the start of BarcodeActivity is recorded.
 */
package create

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.widget.EditText
import app.scan.CommonUtils
import barcode.store.DatabaseHolder
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeActivity
import com.norrinex.qrcodescannerpro.feature.tabs.BottomTabsActivity
import com.norrinex.qrcodescannerpro.feature.tabs.create.CreateBarcodeActivity
import model.BarcodeEntity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import qr.parse.ContentType
import java.util.concurrent.Executors

/** The device's contacts as the picker hands them over: contact 3 with one phone row, a name and an e-mail. */
class Contacts : ContentProvider() {
    override fun onCreate() = true
    /**
     * Chooses its answer by the Uri path alone: a phone path gets one row with contact id 3, the
     * number and the display name, and any other path gets the name and e-mail data rows. Values
     * fill the projection's columns by position, and MatrixCursor.addRow throws if a row's length
     * differs from the projection's.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        if (uri.path!!.startsWith("/data/phones")) {
            MatrixCursor(projection).apply { addRow(arrayOf<Any>(3L, "+1 555 0100", "Ann Lee")) }
        } else {
            MatrixCursor(projection).apply {
                addRow(arrayOf<Any?>(StructuredName.CONTENT_ITEM_TYPE, "Ann Lee", "Ann", "Lee"))
                addRow(arrayOf<Any?>(Email.CONTENT_ITEM_TYPE, "ann@example.com", null, null))
            }
        }
    /**
     * Nothing is written or typed; these methods return null or zero.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class CreateBarcodeTest {
    @Before
    fun fresh() {
        com.google.android.gms.internal.measurement.b.B_3 = null
        // Reset so that a database handle from an earlier test is not reused.
        DatabaseHolder.dao = null
    }

    /**
     * Tries up to 300 times, running main-looper work and then sleeping 20 ms each round, and
     * fails the test if the condition never holds.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }

    /** The Create tab (the app's CREATE_BARCODE shortcut) lists the contact form; tapping it opens the form screen. */
    private fun openForm(): CreateBarcodeActivity {
        val tabs = Robolectric.buildActivity(BottomTabsActivity::class.java, Intent("com.norrinex.qrcodescannerpro.CREATE_BARCODE")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one ItemListener fragment must be attached; single() throws otherwise.
        val tab = tabs.supportFragmentManager.fragments.filterIsInstance<ItemListener>().single()
        tab.requireView().findViewById<android.view.View>(R.id.create_contact)!!.performClick()
        val started = shadowOf(tabs).nextStartedActivity
        assertEquals(CreateBarcodeActivity::class.java.name, started.component!!.className)
        // Robolectric only records the start, so the recorded intent is used to build the form
        // activity by hand.
        return Robolectric.buildActivity(CreateBarcodeActivity::class.java, started).setup().get()
    }

    private fun CreateBarcodeActivity.field(id: Int) = findViewById<EditText>(id)!!

    @Test
    fun contactFormCreatesSavesAndOpensAVCardCode() {
        val form = openForm()
        form.field(R.id.edit_text_first_name).setText("John")
        form.field(R.id.edit_text_last_name).setText("Doe")
        form.field(R.id.edit_text_email).setText("john@example.com")
        form.field(R.id.edit_text_phone).setText("+1 555 0199")
        form.toolbar.menu.performIdentifierAction(R.id.item_create_barcode, 0)

        var opened: Intent? = null
        waitFor { opened = shadowOf(form).nextStartedActivity; opened != null }
        assertEquals(BarcodeActivity::class.java.name, opened!!.component!!.className)
        val barcode = opened!!.getSerializableExtra("BARCODE_KEY") as BarcodeEntity
        assertEquals(ContentType.VCARD, barcode.schema)
        assertTrue(barcode.isGenerated)
        // The vCard name line puts the last name first (N:Doe;John;;;), and the full text is the
        // failure message.
        assertTrue(barcode.text, barcode.text.startsWith("BEGIN:VCARD") && "N:Doe;John;;;" in barcode.text &&
            "EMAIL:john@example.com" in barcode.text && "TEL:+1 555 0199" in barcode.text)
        // The database is read on a separate thread and awaited, and exactly the opened barcode
        // must have been stored.
        val saved = Executors.newSingleThreadExecutor().submit<List<BarcodeEntity>> { CommonUtils.getBarcodeDatabase(form).getAllList() }.get()
        assertEquals(listOf(barcode), saved)
    }

    @Test
    fun pickedContactFillsTheForm() {
        val form = openForm()
        // Nothing on the device can pick a contact yet.
        form.toolbar.menu.performIdentifierAction(R.id.item_phone, 0)
        // With no activity able to pick a phone contact, the menu item only shows the no-contacts
        // toast.
        assertEquals(form.getString(R.string.activity_create_barcode_no_contacts_app), ShadowToast.getTextOfLatestToast())

        val picker = ComponentName("org.example.contacts", "org.example.contacts.Pick")
        shadowOf(form.packageManager).addActivityIfNotPresent(picker)
        // The filter accepts ACTION_PICK with the phone content type, so the form's pick request
        // now has a target.
        shadowOf(form.packageManager).addIntentFilterForActivity(picker, IntentFilter(Intent.ACTION_PICK).apply {
            addDataType("vnd.android.cursor.dir/phone_v2"); addCategory(Intent.CATEGORY_DEFAULT)
        })
        // Registers the provider under the contacts authority, so queries on the picked Uri reach
        // it.
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")

        // The permissions item asks for the contacts permission; granted, the pick goes on.
        form.toolbar.menu.performIdentifierAction(R.id.item_contacts_permission, 0)
        val ask = shadowOf(form).lastRequestedPermission
        assertEquals(101, ask.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.READ_CONTACTS), ask.requestedPermissions)
        shadowOf(form.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        // After the grant, the result is delivered by hand with the same request code 101, which
        // lets the pick go ahead.
        form.onRequestPermissionsResult(101, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(1, pick.requestCode)
        // The returned Uri has the phone path, so the provider answers with its phone row.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://com.android.contacts/data/phones/7")))
        // The first name, last name and e-mail come from the data rows, and the phone number comes
        // from the phone row.
        assertEquals(listOf("Ann", "Lee", "ann@example.com", "+1 555 0100"),
            listOf(R.id.edit_text_first_name, R.id.edit_text_last_name, R.id.edit_text_email, R.id.edit_text_phone)
                .map { form.field(it).text.toString() })
    }
}
