/*
 * Turns scanned text into a ParsedResult by trying parsers in a fixed order and keeping the first
 * non-null one. Wi-Fi and VEVENT texts are split into fields here, while links and otpauth keys
 * stay plain text.
 */
package qr.parse

import app.collections.parseTraceCode
import app.rxutil.RxUtils
import app.scan.CommonUtils
import functions.MappingFunction
import schema.OtpAuth
import java.text.ParseException
import java.util.Date

/** Picks the parser for a code's text: the first one that reads it wins, plain text otherwise. */
object ContentParser {

    @JvmStatic
    fun parse(text: String): ParsedResult =
        RxUtils.parseVCard(text)
            ?: CommonUtils.parseEmailContent(text)
            ?: parseWifi(text)
            ?: parseVEvent(text)
            ?: parseYoutube(text)
            ?: parseTraceCode(text)
            ?: OtpAuth.parse(text)?.let { TextResult(ContentType.OTP, text) }
            ?: TextResult(if (text.startsWith("http://", true) || text.startsWith("https://", true)) ContentType.URL else ContentType.OTHER, text)

    /** WIFI:T:WPA;S:name;P:password;H:false;; (fields in any order, '\' escapes). */
    @JvmStatic
    fun parseWifi(text: String): WifiResult? {
        val match = WifiResult.wifiPattern.find(text) ?: return null
        @Suppress("UNCHECKED_CAST")
        val fields = WifiResult.fieldPattern.findAll(match.groupValues[1])
            .map { MappingFunction(4).invoke(it) as Pair<String, String> }
            .associate { (name, value) -> name to value.replace(Regex("\\\\(.)"), "$1") }
        return WifiResult(fields["T:"], fields["S:"], fields["P:"], fields["H:"]?.toBoolean(),
            fields["I:"], null, fields["E:"], fields["PH2:"])
    }

    /** BEGIN:VEVENT ... END:VEVENT, one PROPERTY:value a line. */
    @JvmStatic
    fun parseVEvent(text: String): VEventResult? {
        if (!text.startsWith("BEGIN:VEVENT", true)) return null
        val fields = text.lines().filter { ':' in it }
            .associate { it.substringBefore(':').substringBefore(';').uppercase() to it.substringAfter(':').trim() }
        return VEventResult(fields["UID"], fields["DTSTAMP"], fields["ORGANIZER"], fields["DESCRIPTION"],
            fields["LOCATION"], parseDate(fields["DTSTART"]), parseDate(fields["DTEND"]), fields["SUMMARY"])
    }

    private fun parseDate(value: String?): Long? {
        if (value == null) return null
        // Tries the iCal form, then the compact one; text that neither reads gives null.
        for (format in listOf(VEventResult.icalDateFormatter, VEventResult.compactDateFormatter)) {
            try {
                return (format.parse(value) as Date).time
            } catch (e: ParseException) {
            }
        }
        return null
    }

    @JvmStatic
    fun parseYoutube(text: String): YoutubeResult? =
        if (YoutubeResult.youtubePrefixes.any { text.startsWith(it, true) }) YoutubeResult(text) else null
}
