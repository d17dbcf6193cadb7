/*
 * Each parsed content exposes its schema, its searchable text and its re-encodable text.
 */
package qr.parse

/** A code's content as a parser reads it. Java implementers override getType/getSearchText/getEncoded. */
interface ParsedResult {
    val type: ContentType
    val searchText: String
    val encoded: String
}
