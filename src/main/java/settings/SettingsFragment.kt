/*
 * Builds the Settings tab. It pads for the system bars, mirrors the stored theme and flags into
 * widgets, writes every change back at once and opens the sub-screens. applyTheme turns a stored
 * THEME value into AppCompat's default night mode.
 */
package settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.tabs.settings.language.ChooseLanguageActivity
import com.norrinex.qrcodescannerpro.feature.tabs.settings.removeads.RemoveAdsActivity
import com.norrinex.qrcodescannerpro.feature.tabs.settings.search.ChooseSearchEngineActivity
import data.SettingsKey
import extensions.SettingsHelper
import insets.InsetsHelper

/** The Settings tab: the theme, the flags the app reads, and the language, search-engine and remove-ads screens. */
class SettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 13 = LEFT 1 + RIGHT 4 + TOP 8, so the bottom gets no inset padding.
        InsetsHelper.applyInsets(view, 13)
        val settings = SettingsHelper.fromFragment(this)

        val themeGroup = view.findViewById<RadioGroup>(R.id.settings_theme)!!
        // -1 marks no choice. Only AppCompat's MODE_NIGHT_NO (1) and MODE_NIGHT_YES (2) pick a
        // fixed button; any other stored value checks the system one.
        themeGroup.check(when (settings.t().getInt("THEME", -1)) {
            AppCompatDelegate.MODE_NIGHT_NO -> R.id.settings_theme_light
            AppCompatDelegate.MODE_NIGHT_YES -> R.id.settings_theme_dark
            else -> R.id.settings_theme_system
        })
        // The listener is attached after the check above, so only user changes reach it.
        themeGroup.setOnCheckedChangeListener { _, checkedId ->
            val theme = when (checkedId) {
                R.id.settings_theme_light -> AppCompatDelegate.MODE_NIGHT_NO
                R.id.settings_theme_dark -> AppCompatDelegate.MODE_NIGHT_YES
                else -> -1
            }
            // Saved before applying, because setting the night mode can recreate this screen, and
            // the new instance reads THEME.
            settings.t().edit().putInt("THEME", theme).apply()
            applyTheme(theme)
        }

        // Each default is the one the code that reads the flag uses.
        bindSwitch(view, R.id.settings_inverse_barcode_colors, SettingsKey.INVERSE_BARCODE_COLORS, false)
        bindSwitch(view, R.id.settings_vibrate, SettingsKey.VIBRATE, true)
        bindSwitch(view, R.id.settings_continuous_scanning, SettingsKey.CONTINUOUS_SCANNING, false)
        bindSwitch(view, R.id.settings_confirm_scans_manually, SettingsKey.CONFIRM_SCANS_MANUALLY, false)
        bindSwitch(view, R.id.settings_save_scanned_barcodes, SettingsKey.SAVE_SCANNED_BARCODES_TO_HISTORY, true)
        bindSwitch(view, R.id.settings_do_not_save_duplicates, SettingsKey.DO_NOT_SAVE_DUPLICATES, false)

        openOnClick(view, R.id.settings_language, ChooseLanguageActivity::class.java)
        openOnClick(view, R.id.settings_search_engine, ChooseSearchEngineActivity::class.java)
        openOnClick(view, R.id.settings_remove_ads, RemoveAdsActivity::class.java)
    }

    private fun bindSwitch(root: View, id: Int, key: SettingsKey, defaultValue: Boolean) {
        val switch = root.findViewById<SwitchCompat>(id)!!
        val settings = SettingsHelper.fromFragment(this)
        // The state is set before the listener exists, so loading a value never passes it back;
        // each later toggle goes straight to A with its key.
        switch.isChecked = settings.r(key, defaultValue)
        switch.setOnCheckedChangeListener { _, checked -> settings.A(key, checked) }
    }

    private fun openOnClick(root: View, id: Int, screen: Class<*>) {
        // The target class is opened with a plain explicit Intent and no extras.
        root.findViewById<View>(id)!!.setOnClickListener {
            startActivity(Intent(requireContext(), screen))
        }
    }

    companion object {
        /** The rule App applies at start: THEME 1 or 2 forces that night mode, anything else follows the system. */
        @JvmStatic
        fun applyTheme(theme: Int) {
            // 1 and 2 are AppCompat's NO and YES modes; anything else follows the system from
            // Android Q on, and the battery saver before it.
            if (theme == 1 || theme == 2) {
                AppCompatDelegate.setDefaultNightMode(theme)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            }
        }
    }
}
