/*
 * Checks how the History tab shows saved codes. Three codes are saved in one Room transaction. The
 * test then waits until the all-codes list has three rows and the favourites list has one, and
 * reads each row's views. Rows are newest first and a title replaces the text. The icon follows
 * the schema and otherwise the format, and the frame colour follows the format. Tapping a row must
 * start BarcodeActivity with that row's entity.
 */
package app.listing

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.listing.HistoryTestSupport.code
import app.listing.HistoryTestSupport.dao
import app.listing.HistoryTestSupport.io
import app.listing.HistoryTestSupport.list
import app.listing.HistoryTestSupport.openHistory
import app.listing.HistoryTestSupport.rows
import app.listing.HistoryTestSupport.waitUntil
import com.google.zxing.BarcodeFormat
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeActivity
import helpers.StatusLabels
import model.BarcodeEntity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import qr.parse.ContentType
import barcode.store.CodeDaoImpl
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class HistoryListTest {
    /**
     * Row dates are compared with fixed strings, so each test runs with UTC as the default zone.
     */
    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @Test
    fun listsAllAndFavouritesNewestFirstAndOpensTappedCode() {
        val activity = openHistory()
        val dao = dao(activity)
        // One transaction, so the list is built once with all three rows.
        io {
            (dao as CodeDaoImpl).database.runInTransaction {
                dao.save(code("https://a.example", 1_700_000_000_000, schema = ContentType.URL))
                dao.save(code("4006381333931", 1_700_000_600_000, BarcodeFormat.EAN_13, name = "Milk", favorite = true))
                dao.save(code("aztec text", 1_600_000_000_000, BarcodeFormat.AZTEC))
            }
        }
        // The pager creates both lists lazily and fills them asynchronously. rows returns -1 until
        // a list exists, so this one wait covers both lists.
        waitUntil(activity) { rows(activity, 0) == 3 && rows(activity, 1) == 1 }

        val all = list(activity, 0)!!
        fun row(i: Int) = all.findViewHolderForAdapterPosition(i)!!.itemView
        fun text(i: Int, id: Int) = row(i).findViewById<TextView>(id)!!.text.toString()
        // Icons are compared by the fill colour of their GradientDrawable. This way the row's
        // drawable and the resource loaded below need not be the same object.
        fun icon(i: Int) = (row(i).findViewById<ImageView>(R.id.image_view_schema)!!.drawable as GradientDrawable).color!!.defaultColor
        fun iconOf(res: Int) = (AppCompatResources.getDrawable(activity, res) as GradientDrawable).color!!.defaultColor
        fun frame(i: Int) = (row(i).findViewById<FrameLayout>(R.id.layout_image)!!.background as GradientDrawable).color!!.defaultColor
        fun visibility(i: Int, id: Int) = row(i).findViewById<View>(id)!!.visibility

        // Newest first; the title stands in for the content when there is one.
        assertEquals(listOf("Milk", "https://a.example", "aztec text"), (0..2).map { text(it, R.id.text_view_text) })
        assertEquals("14.11.2023 22:23", text(0, R.id.text_view_date))
        // The format is displayed with a hyphen: EAN_13 shows as EAN-13.
        assertEquals("EAN-13", text(0, R.id.text_view_format))
        assertEquals(activity.getString(StatusLabels.titleRes(ContentType.URL)), text(1, R.id.text_view_kind))
        // Icon by schema, else by format; frame colour by format.
        assertEquals(iconOf(R.drawable.ic_link), icon(1))
        // The EAN-13 code has schema OTHER, so its icon falls back to the one for its format.
        assertEquals(iconOf(R.drawable.ic_barcode), icon(0))
        assertEquals(iconOf(R.drawable.ic_aztec), icon(2))
        assertEquals(activity.getColor(R.color.code_green), frame(0))
        assertEquals(activity.getColor(R.color.code_blue), frame(1))
        assertEquals(activity.getColor(R.color.code_orange), frame(2))
        // Only row 0, saved with favorite = true, shows the star.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), (0..2).map { visibility(it, R.id.image_view_favorite) })
        // The last row hides its divider with INVISIBLE, so the divider still takes up its space.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE), (0..2).map { visibility(it, R.id.divider_view) })

        val favourite = list(activity, 1)!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Milk", favourite.findViewById<TextView>(R.id.text_view_text)!!.text.toString())

        // Row 1 is the URL code: the favourite Milk code is newer and the AZTEC code at
        // 1_600_000_000_000 is oldest.
        row(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BarcodeActivity::class.java.name, started.component!!.className)
        // The tapped entity is passed as a Serializable extra under BARCODE_KEY.
        assertEquals("https://a.example", (started.getSerializableExtra("BARCODE_KEY") as BarcodeEntity).text)
    }
}
