/*
 * Launches BarcodeImageActivity with a QR code for hello. It then reads pixels from the drawn
 * bitmap and the texts of the binding's views. In the light theme the corner must be white and the
 * finder pattern black. The night test turns on INVERSE_BARCODE_COLORS and expects the two
 * swapped. reset runs around each test, as in the other code-screen tests.
 */
package com.norrinex.qrcodescannerpro.feature.barcode

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.barcode.CodeScreenSupport.code
import data.SettingsKey
import extensions.SettingsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Locale

/** Job 2: the image screen draws the code at 2000x2000 in the settings' colours, with date, title and content. */
@RunWith(RobolectricTestRunner::class)
class BarcodeImageActivityTest {

    @Before
    @After
    fun reset() = CodeScreenSupport.reset()

    private fun open() = CodeScreenSupport.launch(BarcodeImageActivity::class.java, "BARCODE_KEY", code("hello")).get()

    /**
     * Casts firstView to ImageView and takes its bitmap. A cast fails if the drawable is not a
     * BitmapDrawable.
     */
    private fun pixels(activity: BarcodeImageActivity) =
        ((activity.binding.firstView as android.widget.ImageView).drawable as BitmapDrawable).bitmap

    @Test
    fun showsTheCodeWithDateTitleAndContentAndTurnsBrightness() {
        val activity = open()
        val bitmap = pixels(activity)
        assertEquals(listOf(2000, 2000), listOf(bitmap.width, bitmap.height))
        assertEquals(Color.WHITE, bitmap.getPixel(0, 0)) // quiet zone
        assertEquals(Color.BLACK, bitmap.getPixel(50, 50)) // the top-left finder pattern
        // The frame behind the code uses the same white as the quiet zone.
        assertEquals(Color.WHITE, ((activity.binding.secondView as FrameLayout).background as ColorDrawable).color)
        assertEquals("Text", activity.binding.toolbar.title)
        // The date uses the dd.MM.yyyy HH:mm pattern in the default zone, the same pattern the
        // history rows show.
        assertEquals(SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH).format(1700000000000L),
            (activity.binding.fifthView as android.widget.TextView).text.toString())
        assertEquals("hello", (activity.binding.fourthView as android.widget.TextView).text.toString())

        val original = activity.window.attributes.screenBrightness
        activity.binding.toolbar.menu.performIdentifierAction(R.id.item_increase_brightness, 0)
        assertEquals(1.0f, activity.window.attributes.screenBrightness)
        assertTrue(activity.binding.toolbar.menu.findItem(R.id.item_decrease_brightness).isVisible)
        activity.binding.toolbar.menu.performIdentifierAction(R.id.item_decrease_brightness, 0)
        assertEquals(original, activity.window.attributes.screenBrightness)
        // After decreasing, the increase item is visible again, so the two items toggle.
        assertTrue(activity.binding.toolbar.menu.findItem(R.id.item_increase_brightness).isVisible)
    }

    @Test
    @Config(qualifiers = "night")
    fun inverseColoursInTheDarkTheme() {
        // The setting is written before the activity opens, so it applies from the first draw.
        SettingsHelper.fromContext(RuntimeEnvironment.getApplication()).A(SettingsKey.INVERSE_BARCODE_COLORS, true)
        val bitmap = pixels(open())
        assertEquals(Color.BLACK, bitmap.getPixel(0, 0))
        assertEquals(Color.WHITE, bitmap.getPixel(50, 50))
    }
}
