/*
 * Opens the calendar app's new-event screen, filled from a parsed event, and turns iCalendar time
 * text into the epoch milliseconds it needs.
 */
package barcode.store

import android.content.Intent
import android.provider.CalendarContract
import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeActivity
import qr.parse.VEventResult

/** Adds a VEVENT code to the calendar through the calendar app's insert screen (SaveBarcodeTask). */
object BarcodeSaver {

    @JvmStatic
    fun saveBarcode(activity: BarcodeActivity, title: String?, description: String?, location: String?, allDay: Boolean,
                    organizer: String?, uid: String?, start: Long, end: Long) {
        // ACTION_INSERT on the events URI lets the user confirm the event; nothing is written to
        // the calendar from here.
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.Events.DESCRIPTION, description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
            .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay)
            .putExtra(CalendarContract.Events.ORGANIZER, organizer)
            .putExtra(CalendarContract.Events.UID_2445, uid)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
        // startActivity throws ActivityNotFoundException when no app handles the insert.
        activity.startActivity(intent)
    }

    /** DTSTART text (yyyyMMdd'T'HHmmss'Z', UTC) in epoch milliseconds. */
    @JvmStatic
    fun parseStart(text: String): Long = VEventResult.icalDateFormatter.parse(text)!!.time

    /**
     * This is the same parse as parseStart, relying on VEventResult.icalDateFormatter, and !!
     * throws when parse yields null.
     */
    @JvmStatic
    fun parseEnd(text: String): Long = VEventResult.icalDateFormatter.parse(text)!!.time
}
