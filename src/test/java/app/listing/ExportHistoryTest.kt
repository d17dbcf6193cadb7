/*
 * Tests the history export screen. openExport saves two codes through the DAO on a worker thread
 * and opens the export activity from the History toolbar item. It then types the file name. Each
 * test presses one export button and waits until the activity finishes or a dialog appears. The
 * expected CSV fixes the output: a header, then the newest row first. Text and name are wrapped in
 * double quotes with inner quotes doubled, and a missing name is left as an empty field.
 */
package app.listing

import android.content.ContentUris
import android.provider.MediaStore
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.listing.HistoryTestSupport.code
import app.listing.HistoryTestSupport.dao
import app.listing.HistoryTestSupport.io
import app.listing.HistoryTestSupport.openHistory
import app.listing.HistoryTestSupport.tabs
import app.listing.HistoryTestSupport.waitUntil
import com.google.zxing.BarcodeFormat
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.tabs.history.export.ExportHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import qr.parse.ContentType
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ExportHistoryTest {
    /** Opens the export screen from the History toolbar, with two saved codes, and names the file. */
    private fun openExport(fileName: String): ExportHistoryActivity {
        // Exported dates are checked against fixed strings, so the default zone is set to UTC
        // before any row is saved or formatted.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val history = openHistory()
        val dao = dao(history)
        io {
            dao.save(code("https://a.example", 1_700_000_000_000, schema = ContentType.URL))
            dao.save(code("say \"hi\"", 1_700_000_600_000, BarcodeFormat.EAN_13, name = "Milk"))
        }
        // The export is started through the real toolbar item, so the intent under test is the one
        // the History screen builds. That intent is then taken from the shadow and used to build
        // the export activity.
        tabs(history).requireView().findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.export_history, 0)
        val intent = shadowOf(history).nextStartedActivity
        val export = Robolectric.buildActivity(ExportHistoryActivity::class.java, intent).setup().get()
        export.findViewById<EditText>(R.id.edit_text_file_name)!!.setText(fileName)
        return export
    }

    @Test
    fun writesTheCodesToAnAppFile() {
        val export = openExport("codes")
        export.findViewById<Button>(R.id.button_export_to_file)!!.performClick()
        // The export completes asynchronously, so the test polls until the activity closes itself,
        // which happens only after a successful write.
        waitUntil(export) { export.isFinishing }
        assertEquals(export.getString(R.string.export_history_saved), ShadowToast.getTextOfLatestToast())
        val file = File(export.getExternalFilesDir(null), "codes.csv")
        // The two codes are 600 000 ms apart, so their rows differ by ten minutes. The EAN-13 row
        // comes first, its name is quoted, and each quote in its text is doubled.
        assertEquals(listOf("date,format,type,name,text",
            "14.11.2023 22:23,EAN_13,OTHER,\"Milk\",\"say \"\"hi\"\"\"",
            "14.11.2023 22:13,QR_CODE,URL,,\"https://a.example\""), file.readLines())
    }

    @Test
    fun writesTheCodesToDownloads() {
        val export = openExport("codes")
        val resolver = shadowOf(export.contentResolver)
        val written = ByteArrayOutputStream()
        // Robolectric's resolver gives no real stream. The row id the insert is expected to return
        // is bound to a buffer in advance, so the exported bytes land in written.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), written)
        export.findViewById<Button>(R.id.button_export_to_downloads)!!.performClick()
        waitUntil(export) { export.isFinishing }
        val insert = resolver.insertStatements.single()
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("codes.csv", insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("text/csv", insert.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // The header plus two codes gives three non-empty lines. Empty lines, such as the one
        // after a trailing newline, are dropped before counting.
        assertEquals(3, written.toString("UTF-8").lines().filter { it.isNotEmpty() }.size)
    }

    @Test
    fun aFailedWriteIsShownAndTheScreenStays() {
        // Folders that do not exist under the app's files directory make the write fail.
        val export = openExport("missing/folder/codes")
        export.findViewById<Button>(R.id.button_export_to_file)!!.performClick()
        waitUntil(export) { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // After a failure the activity must stay open with its export button enabled.
        assertTrue(!export.isFinishing && export.findViewById<Button>(R.id.button_export_to_file)!!.isEnabled)
    }
}
