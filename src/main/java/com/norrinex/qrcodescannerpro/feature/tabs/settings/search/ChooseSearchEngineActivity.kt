/*
 * Builds one radio button per SearchEngine in the shared settings-choice layout, checks the engine
 * SearchEngine.current returns, and attaches a SettingsCallback of kind 2 to each button.
 */
package com.norrinex.qrcodescannerpro.feature.tabs.settings.search

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.settings.SettingsCallback
import base.BaseActivity
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.common.view.SettingsRadioButton
import model.SearchEngine

/** Lists the search engines, the stored one checked; checking one stores it (SettingsCallback kind 2). */
class ChooseSearchEngineActivity : BaseActivity() {

    /**
     * Button i stands for engines[i]; the lazy list below is built in the same order.
     */
    private val engines = SearchEngine.entries

    val radioButtons: Lazy<List<SettingsRadioButton>> = lazy {
        engines.map { engine ->
            SettingsRadioButton(this).apply {
                text = if (engine == SearchEngine.ASK_EVERY_TIME) {
                    getString(R.string.settings_search_engine_ask_every_time)
                } else {
                    engine.url.substringAfter("://").substringBefore('/')
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_choice)
        val toolbar = findViewById<Toolbar>(R.id.settings_choice_toolbar)!!
        toolbar.setTitle(R.string.settings_search_engine)
        toolbar.setNavigationOnClickListener { finish() }

        val list = findViewById<LinearLayout>(R.id.settings_choice_list)!!
        val current = SearchEngine.current(this)
        radioButtons.value.forEachIndexed { index, button ->
            val engine = engines[index]
            button.isChecked = engine == current
            // Set after isChecked, so the initial check is made before the callback is attached.
            button.onCheckedChanged = SettingsCallback(this, button, engine, 2)
            list.addView(button)
        }
    }
}
