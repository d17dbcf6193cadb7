/*
 * Adds system-bar and cutout insets to a view's starting padding on the sides whose flag bits are
 * set, and redoes this on every insets dispatch.
 */
package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Window insets (system bars and display cutout) added to a view's own padding, on the sides the
 * flag bits name: 1 left, 2 bottom, 4 right, 8 top.
 */
object InsetsHelper {
    const val LEFT = 1
    const val BOTTOM = 2
    const val RIGHT = 4
    const val TOP = 8

    @JvmStatic
    fun applyInsets(view: View, flags: Int) {
        // The padding is captured once, so each dispatch adds insets to the starting padding
        // instead of piling them onto the last result.
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val bars = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            v.setPadding(
                left + if (flags and LEFT != 0) bars.left else 0,
                top + if (flags and TOP != 0) bars.top else 0,
                right + if (flags and RIGHT != 0) bars.right else 0,
                bottom + if (flags and BOTTOM != 0) bars.bottom else 0)
            windowInsets
        }
        // Asks for a dispatch now, so the listener also runs when insets were already delivered.
        ViewCompat.requestApplyInsets(view)
    }
}
