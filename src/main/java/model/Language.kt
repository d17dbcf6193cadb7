/*
 * Lists the app's languages by locale code and builds each one's self-named label through
 * java.util.Locale.
 */
package model

import java.util.Locale

/** A language the app can be shown in; code is "system" (follow the device) or a locale such as "pt_BR". */
enum class Language(val code: String) {
    SYSTEM("system"),
    ENGLISH("en"),
    GERMAN("de"),
    SPANISH("es"),
    FRENCH("fr"),
    ITALIAN("it"),
    PORTUGUESE_BRAZIL("pt_BR"),
    RUSSIAN("ru");

    /** The language's own name for itself, e.g. "português (Brasil)"; null for SYSTEM. */
    val nativeName: String?
        get() {
            if (this == SYSTEM) return null
            // Codes use '_', but forLanguageTag wants '-', so "pt_BR" becomes "pt-BR".
            val locale = Locale.forLanguageTag(code.replace('_', '-'))
            return locale.getDisplayName(locale)
        }
}
