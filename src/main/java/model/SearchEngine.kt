/*
 * Lists the search engines by URL prefix and resolves the stored choice by constant name.
 */
package model

import android.content.Context
import extensions.SettingsHelper

/**
 * The web search engines; url is followed directly by the URL-encoded searched text. ASK_EVERY_TIME has no url:
 * the code screen then lets the user pick one of [engines].
 */
enum class SearchEngine(val url: String) {
    ASK_EVERY_TIME(""),
    GOOGLE("https://www.google.com/search?q="),
    BING("https://www.bing.com/search?q="),
    DUCK_DUCK_GO("https://duckduckgo.com/?q="),
    YAHOO("https://search.yahoo.com/search?p="),
    YANDEX("https://yandex.com/search/?text="),
    ECOSIA("https://www.ecosia.org/search?q=");

    companion object {
        /** The engines that have a url, in the order a chooser lists them. */
        @JvmField
        val engines: List<SearchEngine> = entries.filter { it.url.isNotEmpty() }

        /** The engine stored under "SEARCH_ENGINE" (ChooseSearchEngineActivity); ASK_EVERY_TIME when none is. */
        @JvmStatic
        fun current(context: Context): SearchEngine {
            val name = SettingsHelper.fromContext(context).t().getString("SEARCH_ENGINE", null)
            // Matches the enum name exactly: a stored "BING" gives BING, while null or a name that
            // no constant has gives ASK_EVERY_TIME.
            return entries.firstOrNull { it.name == name } ?: ASK_EVERY_TIME
        }
    }
}
