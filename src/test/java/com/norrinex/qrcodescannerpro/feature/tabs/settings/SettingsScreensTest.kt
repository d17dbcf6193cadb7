/*
 * Robolectric tests of the settings tab and of the language and search-engine chooser screens.
 * openSettingsTab builds the tab activity, switches to the settings tab and returns the fragment's
 * view. The first test checks each switch's default against the stored value, flips it and expects
 * the opposite value to be stored. It then checks each row that opens another screen, and finally
 * the dark theme choice. The chooser tests check that exactly one radio button is checked and that
 * a click stores or applies the choice.
 */
package com.norrinex.qrcodescannerpro.feature.tabs.settings

import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.tabs.BottomTabsActivity
import com.norrinex.qrcodescannerpro.feature.tabs.settings.language.ChooseLanguageActivity
import com.norrinex.qrcodescannerpro.feature.tabs.settings.removeads.RemoveAdsActivity
import com.norrinex.qrcodescannerpro.feature.tabs.settings.search.ChooseSearchEngineActivity
import data.SettingsKey
import extensions.SettingsHelper
import model.SearchEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val settings = run {
        com.google.android.gms.internal.measurement.b.B_3 = null
        SettingsHelper.fromContext(ApplicationProvider.getApplicationContext())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSettingsTab(): View {
        val activity = Robolectric.buildActivity(BottomTabsActivity::class.java).setup().get()
        (activity.binding.second as BottomNavigationView).selectedItemId = R.id.nav_settings
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
    }

    @Test
    fun settingsTabChangesEachSettingAndOpensScreens() {
        val view = openSettingsTab()
        // Each switch id maps to its settings key and to the default it must show on a fresh
        // install.
        val switches = mapOf(
            R.id.settings_inverse_barcode_colors to (SettingsKey.INVERSE_BARCODE_COLORS to false),
            R.id.settings_vibrate to (SettingsKey.VIBRATE to true),
            R.id.settings_continuous_scanning to (SettingsKey.CONTINUOUS_SCANNING to false),
            R.id.settings_confirm_scans_manually to (SettingsKey.CONFIRM_SCANS_MANUALLY to false),
            R.id.settings_save_scanned_barcodes to (SettingsKey.SAVE_SCANNED_BARCODES_TO_HISTORY to true),
            R.id.settings_do_not_save_duplicates to (SettingsKey.DO_NOT_SAVE_DUPLICATES to false))
        for ((id, keyAndDefault) in switches) {
            val (key, default) = keyAndDefault
            val switch = view.findViewById<SwitchCompat>(id)!!
            assertEquals(default, switch.isChecked)
            switch.performClick()
            // The default is also passed to the read, so a value that was never written would read
            // back as the default and fail this check.
            assertEquals(!default, settings.r(key, default))
        }

        val screens = listOf(R.id.settings_language to ChooseLanguageActivity::class.java,
            R.id.settings_search_engine to ChooseSearchEngineActivity::class.java,
            R.id.settings_remove_ads to RemoveAdsActivity::class.java)
        for ((id, screen) in screens) {
            view.findViewById<View>(id)!!.performClick()
            // Each click must leave a recorded start of the expected screen, and the start is read
            // from the application's shadow.
            val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
        }

        view.findViewById<View>(R.id.settings_theme_dark)!!.performClick()
        // Choosing dark stores theme value 2 and switches night mode on at once.
        assertEquals(2, settings.t().getInt("THEME", -1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Dark theme with inverse colours: the code image is drawn on black.
        assertTrue(settings.v())
        assertEquals(Color.BLACK, settings.s())
    }

    @Test
    fun choosingLanguageChecksOneAndSetsAppLocales() {
        val activity = Robolectric.buildActivity(ChooseLanguageActivity::class.java).setup().get()
        val buttons = activity.radioButtons.value
        // Radio buttons follow enum ordinal order, and index 0 is the one checked on a fresh
        // install.
        assertEquals(1, buttons.count { it.isChecked })
        assertTrue(buttons[0].isChecked)
        val ptBr = buttons[model.Language.PORTUGUESE_BRAZIL.ordinal]
        ptBr.performClick()
        assertEquals(listOf(ptBr), buttons.filter { it.isChecked })
        // Choosing Portuguese (Brazil) sets the per-app locale list to the single tag pt-BR, and
        // choosing index 0 again empties that list.
        assertEquals("pt-BR", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        buttons[0].performClick()
        assertTrue(AppCompatDelegate.getApplicationLocales().isEmpty)
        assertFalse(ptBr.isChecked)
    }

    @Test
    fun choosingSearchEngineStoresIt() {
        val activity = Robolectric.buildActivity(ChooseSearchEngineActivity::class.java).setup().get()
        val buttons = activity.radioButtons.value
        // Buttons follow SearchEngine ordinal order, and ASK_EVERY_TIME is the default on a fresh
        // install.
        assertTrue(buttons[SearchEngine.ASK_EVERY_TIME.ordinal].isChecked)
        buttons[SearchEngine.DUCK_DUCK_GO.ordinal].performClick()
        assertEquals(1, buttons.count { it.isChecked })
        // The engine is stored by its enum name, and SearchEngine.current reads it back as the
        // engine with its search URL prefix.
        assertEquals("DUCK_DUCK_GO", settings.t().getString("SEARCH_ENGINE", null))
        assertEquals("https://duckduckgo.com/?q=", SearchEngine.current(activity).url)
    }
}
