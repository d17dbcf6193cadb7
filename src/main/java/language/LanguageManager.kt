/*
 * Reads AppCompat's application locales and maps the first one to a Language: an exact code match
 * first, then the bare language, then SYSTEM.
 */
package language

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import model.Language

/** The app language as AppCompat keeps it (the application locales). */
class LanguageManager(private val application: Application) {

    /** The chosen language: SYSTEM when no application locale is set or none of the list matches. */
    val currentLanguage: Language
        get() {
            val locales = AppCompatDelegate.getApplicationLocales()
            if (locales.isEmpty) return Language.SYSTEM
            // Tags use '-' but codes use '_': "pt-BR" becomes "pt_BR" and matches exactly, while
            // "de-AT" only reaches GERMAN through "de".
            val tag = locales[0]!!.toLanguageTag().replace('-', '_')
            return Language.entries.firstOrNull { it.code == tag }
                ?: Language.entries.firstOrNull { it.code == tag.substringBefore('_') }
                ?: Language.SYSTEM
        }
}
