/*
 * Holds a calendar event with start and end as Long timestamps and implements ParsedResult either
 * by concatenating its fields for search or by writing them back as a VEVENT block. Dates go
 * through the shared lazy formatters in the companion via util.formatDate.
 */
package qr.parse

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import util.formatDate

data class VEventResult(
    val uid: String?,
    val stamp: String?,
    val organizer: String?,
    val description: String?,
    val location: String?,
    val startDate: Long?,
    val endDate: Long?,
    val summary: String?
) : ParsedResult {

    override val type: ContentType
        get() = ContentType.VEVENT

    override val searchText: String
        get() {
            // compactDateFormatter uses the default time zone and no Z suffix, unlike the encoded
            // form, and the parts are joined with no separator.
            val start = compactDateFormatter.formatDate(startDate)
            val end = compactDateFormatter.formatDate(endDate)
            return arrayOf(uid, stamp, summary, description, location, start, end, organizer)
                .filterNotNull().joinToString("")
        }

    override val encoded: String
        get() {
            val dateStart = icalDateFormatter.formatDate(startDate)
            val dateEnd = icalDateFormatter.formatDate(endDate)
            // Every property line is emitted whatever its value, in this fixed order, each ended
            // by a bare newline.
            return StringBuilder("BEGIN:VEVENT\n").apply {
                append("UID:").append(uid).append("\n")
                append("DTSTAMP:").append(stamp).append("\n")
                append("ORGANIZER:").append(organizer).append("\n")
                append("DESCRIPTION:").append(description).append("\n")
                append("LOCATION:").append(location).append("\n")
                append("DTSTART:").append(dateStart).append("\n")
                append("DTEND:").append(dateEnd).append("\n")
                append("SUMMARY:").append(summary).append("\n")
            }.append("END:VEVENT").toString()
        }

    companion object {
        val dateFormatter by lazy { SimpleDateFormat("MMM dd, yyyy", Locale(Locale.ENGLISH.language)) }

        /**
         * Formats in UTC and appends a literal Z, matching the iCalendar UTC date-time form used
         * for DTSTART and DTEND.
         */
        val icalDateFormatter by lazy { SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") } }
        /**
         * Same layout without the Z and in the default time zone, used only for search text.
         */
        val compactDateFormatter by lazy { SimpleDateFormat("yyyyMMdd'T'HHmmss") }
    }
}
