/*
 * Robolectric tests of ContentParser, which turns a code's text into a typed result with a content
 * type, a search text and an encoded form. Each test feeds one format and checks the parsed
 * fields, the search text and the text that encoding gives back; some tests re-parse that text to
 * check the round trip. The tests cover upper- and lower-case prefixes, fields in a different
 * order, missing fields and time-zone independence. Text that matches no format falls back to
 * OTHER.
 */
package qr.parse

import app.util.TaskHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.OtpAuth
import java.util.Base64
import java.util.TimeZone

/** Job 4: each content form read through ContentParser, the app's pick of a parser for a code's text. */
@RunWith(RobolectricTestRunner::class)
class ContentParsingTest {

    @Test
    fun vCard() {
        // The input uses version 3.0, a two-part name and typed TEL and EMAIL lines, and the type
        // parameters come back in lower case.
        val result = ContentParser.parse("BEGIN:VCARD\nVERSION:3.0\nN:Doe;John\nORG:Acme\nTEL;TYPE=WORK:+123\n" +
                "EMAIL;TYPE=HOME:j@x.org\nADR;GEO=\"geo:39.78,-89.65\":;;1 Main St;Springfield;IL;62701;USA\nURL:https://x.org\nEND:VCARD") as VCardResult
        assertEquals(ContentType.VCARD, result.type)
        assertEquals(listOf("John", "Doe", "+123", "work", "j@x.org", "home"),
            listOf(result.firstName, result.lastName, result.phone, result.phoneType, result.email, result.emailType))
        // the address parts are separate lines, not glued together
        assertEquals("USA\n62701\nIL\nSpringfield\n1 Main St", result.address)
        assertTrue(result.searchText.startsWith("John Doe"))
        // Encoding writes version 4.0 and a five-part N line, and drops the type parameters from
        // TEL and EMAIL.
        for (line in listOf("BEGIN:VCARD", "VERSION:4.0", "N:Doe;John;;;", "ORG:Acme", "TEL:+123", "EMAIL:j@x.org", "URL:https://x.org"))
            assertTrue(result.encoded, result.encoded.lines().contains(line))
        // The address and its geo position are encoded too, and read back the same
        val again = ContentParser.parse(result.encoded) as VCardResult
        // Re-parsing the encoded text gives the same address, with the geo parameter in
        // addressExtra.
        assertEquals(listOf(result.address, "geo:39.78,-89.65"), listOf(again.address, again.addressExtra))
    }

    @Test
    fun emailInMatmsgAndMailtoForm() {
        val matmsg = "MATMSG:TO:a@b.com;SUB:Hi;BODY:Hello there;;"
        val result = ContentParser.parse(matmsg)
        assertEquals(EmailContent("a@b.com", "Hi", "Hello there"), result)
        assertEquals(ContentType.EMAIL, result.type)
        assertEquals(matmsg, result.encoded)
        // The search text is the recipient, subject and body joined by single spaces.
        assertEquals("a@b.com Hi Hello there", result.searchText)
        // prefixes in lower case are removed too
        assertEquals(EmailContent("a@b.com", "Hi", "Hello"), ContentParser.parse("matmsg:to:a@b.com;sub:Hi;body:Hello;;"))
        // The mailto form reads the subject and body from its query parameters into the same
        // EmailContent.
        assertEquals(EmailContent("a@b.com", "Hi", "Hello"), ContentParser.parse("mailto:a@b.com?subject=Hi&body=Hello"))
    }

    @Test
    fun wifi() {
        val text = "WIFI:T:WPA;S:MyNet;P:secret;H:true;;"
        val result = ContentParser.parse(text) as WifiResult
        assertEquals(listOf("WPA", "MyNet", "secret", true), listOf(result.authType, result.ssid, result.password, result.hidden))
        assertEquals(ContentType.WIFI, result.type)
        // the encoded form has its field names again
        assertEquals(text, result.encoded)
        // The search text joins the SSID, auth type and password with no separator.
        assertEquals("MyNetWPAsecret", result.searchText)
        // Encoding writes the fields in T, S, P, H order, whatever the input order, and adds
        // hidden as false when it is missing.
        assertEquals("WIFI:T:nopass;S:Open;P:;H:false;;", (ContentParser.parse("WIFI:S:Open;T:nopass;P:;;") as WifiResult).encoded)
    }

    @Test
    fun vEventKeepsUtcTimesAndLocationInAnyTimeZone() {
        val zone = TimeZone.getDefault()
        // Auckland has a large UTC offset, so times read as local rather than UTC would miss the
        // expected values; the old zone is restored in finally so other tests are not affected.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Auckland"))
        try {
            val text = "BEGIN:VEVENT\nUID:1\nDTSTAMP:20240101T000000Z\nORGANIZER:me\nDESCRIPTION:Talk\nLOCATION:Hall\n" +
                    "DTSTART:20240102T100000Z\nDTEND:20240102T110000Z\nSUMMARY:Meet\nEND:VEVENT"
            val result = ContentParser.parse(text) as VEventResult
            assertEquals(ContentType.VEVENT, result.type)
            assertEquals(1704189600000L, result.startDate)
            // End minus start is 3,600,000 ms, the one hour between DTSTART and DTEND.
            assertEquals(1704193200000L, result.endDate)
            assertEquals(text, result.encoded)
            // The search text holds the summary, description and location run together.
            assertTrue(result.searchText.contains("MeetTalkHall"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun youtube() {
        val result = ContentParser.parse("https://www.youtube.com/watch?v=abc")
        assertEquals(ContentType.YOUTUBE, result.type)
        assertEquals("https://www.youtube.com/watch?v=abc", result.searchText)
        assertEquals("https://www.youtube.com/watch?v=abc", result.encoded)
    }

    @Test
    fun nzCovidTracer() {
        // The JSON is Base64-encoded into the payload; the search text is the trimmed opn followed
        // by the adr text split into lines.
        val payload = Base64.getEncoder().encodeToString("""{"gln":"9429","opn":"Cafe ","adr":"1 Main St\\nTown","ver":"c19:1","typ":"entry"}""".toByteArray())
        val text = "NZCOVIDTRACER:$payload"
        val result = ContentParser.parse(text) as TaskHolder
        assertEquals(ContentType.NZCOVIDTRACER, result.type)
        assertEquals("Cafe\n1 Main St\nTown", result.searchText)
        assertEquals(text, result.encoded) // the code's own text, not "NZCOVIDTRACER:null"
        // The prefix is matched in any case.
        assertEquals(ContentType.NZCOVIDTRACER, ContentParser.parse("nzcovidtracer:$payload").type)
        assertEquals(ContentType.OTHER, ContentParser.parse("NZCOVIDTRACER:e30=").type) // no "opn"/"adr"
    }

    @Test
    fun otpauthLinksAndText() {
        val text = "otpauth://hotp/Acme:bob?secret=GEZDGNBVGY3TQOJQ&issuer=Acme&digits=8&counter=5&algorithm=SHA256"
        val result = ContentParser.parse(text)
        assertEquals(ContentType.OTP, result.type)
        assertEquals(text, result.encoded)
        // From this hotp link, OtpAuth.parse reads 8 digits and a counter of 5, along with the
        // other fields given in the link.
        assertEquals(OtpAuth("hotp", "Acme:bob", "Acme", "GEZDGNBVGY3TQOJQ", "SHA256", 8, null, 5L), OtpAuth.parse(text))
        assertEquals(ContentType.URL, ContentParser.parse("https://example.com").type)
        val other = ContentParser.parse("hello")
        // Text that matches no format is OTHER, and both its search text and its encoded form are
        // the raw text.
        assertEquals(listOf(ContentType.OTHER, "hello", "hello"), listOf(other.type, other.searchText, other.encoded))
    }
}
