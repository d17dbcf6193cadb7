/*
 * Gives back the stored text as is, for search and encoding alike.
 */
package qr.parse

/** Content kept as its text (links, otpauth:// keys, plain text). */
data class TextResult(override val type: ContentType, val text: String) : ParsedResult {
    override val searchText: String
        get() = text
    override val encoded: String
        get() = text
}
