/*
 * Wraps a YouTube link, which serves unchanged as both its search text and its encoded form.
 */
package qr.parse

class YoutubeResult(val url: String) : ParsedResult {

    override val type: ContentType
        get() = ContentType.YOUTUBE

    override val searchText: String
        get() = url

    override val encoded: String
        get() = url

    companion object {
        /**
         * Scheme and host prefixes that mark text as a YouTube link.
         */
        val youtubePrefixes = listOf(
            "vnd.youtube://",
            "http://www.youtube.com",
            "https://www.youtube.com"
        )
    }
}
