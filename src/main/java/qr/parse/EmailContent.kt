/*
 * Joins the non-null fields with spaces for search and rebuilds a MATMSG string with null fields
 * left empty: only to = "x" gives MATMSG:TO:x;SUB:;BODY:;;.
 */
package qr.parse

/** An e-mail code (MATMSG or mailto form), read by CommonUtils.parseEmailContent. */
data class EmailContent(val to: String?, val subject: String?, val body: String?) : ParsedResult {

    override val type: ContentType
        get() = ContentType.EMAIL

    override val searchText: String
        get() = arrayOf(to, subject, body).filterNotNull().joinToString(" ")

    override val encoded: String
        get() = "MATMSG:TO:${to ?: ""};SUB:${subject ?: ""};BODY:${body ?: ""};;"
}
