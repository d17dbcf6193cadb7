/*
 * Holds Wi-Fi network settings from a WIFI: payload and writes them back in the same
 * semicolon-separated form; the EAP fields are kept but neither encoded nor searched.
 */
package qr.parse

class WifiResult(
    val authType: String?,
    val ssid: String?,
    val password: String?,
    val hidden: Boolean?,
    val eapIdentity: String?,
    val eapPassword: String?,
    val eapMethod: String?,
    val eapPhase2: String?
) : ParsedResult {

    override val type: ContentType
        get() = ContentType.WIFI

    override val searchText: String
        get() = arrayOf(ssid, authType, password).filterNotNull().joinToString("")

    override val encoded: String
        get() {
            return StringBuilder("WIFI:").apply {
                append("T:").append(authType).append(";")
                append("S:").append(ssid).append(";")
                append("P:").append(password).append(";")
                // A null hidden flag is written as false.
                append("H:").append((hidden ?: false).toString()).append(";")
                // An extra semicolon closes the record, giving the doubled ;; ending.
                append(";")
            }.toString()
        }

    companion object {
        /**
         * A backslash escapes the next character, so an escaped ; stays inside a value;
         * fieldPattern matches one such key:value; pair.
         */
        val wifiPattern = Regex("^WIFI:((?:.+?:(?:[^\\\\;]|\\\\.)*;)+);?$")
        val fieldPattern = Regex("(.+?):((?:[^\\\\;]|\\\\.)*);")
    }
}
