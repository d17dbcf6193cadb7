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
                append("").append(authType).append(";")
                append("").append(ssid).append(";")
                append("").append(password).append(";")
                append("").append(hidden!!.toString()).append(";")
                append(";")
            }.toString()
        }

    companion object {
        val wifiPattern = Regex("^WIFI:((?:.+?:(?:[^\\\\;]|\\\\.)*;)+);?$")
        val fieldPattern = Regex("(.+?):((?:[^\\\\;]|\\\\.)*);")
    }
}
