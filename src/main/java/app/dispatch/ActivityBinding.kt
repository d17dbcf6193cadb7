/*
 * Holds the root and six looked-up views for two screens, and kind records which screen built it.
 */
package app.dispatch

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

/**
 * View binding of the image screen (kind 1, layout 0x7f0c001e) and the one-time password screen
 * (kind 2, layout 0x7f0c001f): the root and the six views each screen looks up.
 */
class ActivityBinding(
    private val rootView: View,
    val firstView: View,
    val secondView: View,
    val thirdView: View,
    val fourthView: View,
    val fifthView: View,
    val sixthView: View,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * The sixth view passed in must be a Toolbar, or reading toolbar throws ClassCastException.
     */
    val toolbar: Toolbar
        get() = sixthView as Toolbar
}
