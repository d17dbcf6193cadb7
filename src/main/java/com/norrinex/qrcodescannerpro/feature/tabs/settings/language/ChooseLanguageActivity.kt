/*
 * Builds one radio button per Language in a shared settings-choice layout, checks the language
 * LanguageManager reports as current, and attaches a SettingsCallback of kind 1 to each button.
 */
package com.norrinex.qrcodescannerpro.feature.tabs.settings.language

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.settings.SettingsCallback
import base.BaseActivity
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.common.view.SettingsRadioButton
import language.LanguageManager
import model.Language

/** Lists the languages, the current one checked; checking one applies it (SettingsCallback kind 1). */
class ChooseLanguageActivity : BaseActivity() {

    /**
     * Button i stands for languages[i]; onCreate relies on the lazy list being built in this same
     * order.
     */
    private val languages = Language.entries

    val radioButtons: Lazy<List<SettingsRadioButton>> = lazy {
        languages.map { language ->
            SettingsRadioButton(this).apply {
                // A language with no native name shows the system-language label.
                text = language.nativeName ?: getString(R.string.settings_language_system)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_choice)
        val toolbar = findViewById<Toolbar>(R.id.settings_choice_toolbar)!!
        toolbar.setTitle(R.string.settings_language)
        toolbar.setNavigationOnClickListener { finish() }

        val list = findViewById<LinearLayout>(R.id.settings_choice_list)!!
        val current = LanguageManager(application).currentLanguage
        radioButtons.value.forEachIndexed { index, button ->
            val language = languages[index]
            button.isChecked = language == current
            // Assigned after isChecked, so the initial state is set before any callback is
            // attached.
            button.onCheckedChanged = SettingsCallback(this, button, language, 1)
            list.addView(button)
        }
    }
}
