/*
 * Serves as a one-argument callback whose kind picks one of three jobs: run an export function on
 * a list of barcodes, or, when a radio button becomes checked, uncheck the others and then apply a
 * language or save a search engine. owner, callback and value are cast differently for each kind,
 * so each kind needs matching objects.
 */
package app.settings

import android.view.KeyEvent
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.norrinex.qrcodescannerpro.feature.common.view.SettingsRadioButton
import com.norrinex.qrcodescannerpro.feature.tabs.history.export.ExportHistoryActivity
import com.norrinex.qrcodescannerpro.feature.tabs.settings.language.ChooseLanguageActivity
import com.norrinex.qrcodescannerpro.feature.tabs.settings.search.ChooseSearchEngineActivity
import io.reactivex.Completable
import language.LanguageManager
import model.Language
import model.SearchEngine
import app.scan.CommonUtils

class SettingsCallback(
    @JvmField val owner: Any,
    @JvmField val callback: KeyEvent.Callback,
    @JvmField val value: Any,
    @JvmField val kind: Int,
) : (Any?) -> Any {
    override fun invoke(obj: Any?): Any {
        val unit = Unit
        when (kind) {
            0 -> {
                // Kind 0 expects owner to be a three-argument function that takes the
                // ExportHistoryActivity, the String value and the list.
                val barcodes = obj as List<*>
                @Suppress("UNCHECKED_CAST")
                val export = owner as (Any?, Any?, Any?) -> Any
                // Casts the result to Completable. A different return type from owner fails here.
                return export.invoke(callback as ExportHistoryActivity, value as String, barcodes) as Completable
            }
            1 -> {
                // Acts only when obj is true; false returns Unit and changes nothing. The identity
                // check keeps the tapped button checked and unchecks every other button.
                if (obj as Boolean) {
                    val chooseLanguageActivity = owner as ChooseLanguageActivity
                    for (settingsRadioButton in chooseLanguageActivity.radioButtons.value) {
                        if (callback as SettingsRadioButton !== settingsRadioButton) {
                            settingsRadioButton.isChecked = false
                        }
                    }

                    LanguageManager(chooseLanguageActivity.application)
                    val localeLanguage = (value as Language).code
                    // The code "system" gives an empty locale list, which AppCompat treats as
                    // following the system locale. Other codes have underscores replaced with
                    // hyphens, so "pt_BR" becomes the tag "pt-BR".
                    val localeListCompat = if (localeLanguage == "system") {
                        LocaleListCompat.getEmptyLocaleList()
                    } else {
                        LocaleListCompat.forLanguageTags(localeLanguage.replace('_', '-'))
                    }
                    AppCompatDelegate.setApplicationLocales(localeListCompat)
                }
                return unit
            }
            else -> {
                if (obj as Boolean) {
                    val chooseSearchEngineActivity = owner as ChooseSearchEngineActivity
                    for (settingsRadioButton2 in chooseSearchEngineActivity.radioButtons.value) {
                        if (callback as SettingsRadioButton !== settingsRadioButton2) {
                            settingsRadioButton2.isChecked = false
                        }
                    }
                    // Stores the search engine's name under SEARCH_ENGINE through the editor from
                    // t(). The apply call writes asynchronously.
                    CommonUtils.getMeasurementHelper(chooseSearchEngineActivity).t().edit().putString("SEARCH_ENGINE", (value as SearchEngine).name).apply()
                }
                return unit
            }
        }
    }
}
