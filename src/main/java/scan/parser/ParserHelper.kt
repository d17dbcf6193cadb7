/*
 * Provides a null-skipping join, case-insensitive prefix tests and the HMAC choice for otpauth
 * keys. That choice ignores case: "sha256" gives SHA256, while "MD5" or null gives SHA1.
 */
package scan.parser

import dev.turingcomplete.kotlinonetimepassword.HmacAlgorithm

/** Small text helpers of the content parsers (the one class behind every ParserHelper name). */
object ParserHelper {

    /**
     * Nulls are skipped but empty strings stay, so (", ", ["a", null, "b"]) gives "a, b".
     */
    @JvmStatic
    fun join(separator: String, parts: List<String?>): String = parts.filterNotNull().joinToString(separator)

    /**
     * Ignores letter case, so "WIFI:" and "wifi:" both match.
     */
    @JvmStatic
    fun hasPrefix(text: String, prefix: String): Boolean = text.startsWith(prefix, ignoreCase = true)

    /** Removes [prefix] when the text starts with it in any letter case. */
    @JvmStatic
    fun stripPrefix(text: String, prefix: String): String =
        if (text.startsWith(prefix, ignoreCase = true)) text.substring(prefix.length) else text

    /** The otpauth `algorithm` parameter; SHA1 when absent or unknown. */
    @JvmStatic
    fun toAlgorithm(name: String?): HmacAlgorithm = when (name?.uppercase()) {
        "SHA256" -> HmacAlgorithm.SHA256
        "SHA512" -> HmacAlgorithm.SHA512
        else -> HmacAlgorithm.SHA1
    }
}
