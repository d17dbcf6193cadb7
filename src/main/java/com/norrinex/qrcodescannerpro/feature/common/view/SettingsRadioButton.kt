/*
 * Lays out a text and a radio button as one tappable row. Every check change goes through
 * isChecked, which keeps the radio button in step and calls onCheckedChanged.
 */
package com.norrinex.qrcodescannerpro.feature.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

/** One row of a settings choice: a text and a radio button; tapping the row checks it. */
class SettingsRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val textView = TextView(context)
    private val radioButton = RadioButton(context)

    /** Told of each change of the checked state, with the new state. */
    var onCheckedChanged: ((Boolean) -> Any)? = null

    var text: CharSequence
        get() = textView.text
        set(value) {
            textView.text = value
        }

    var isChecked: Boolean
        get() = radioButton.isChecked
        set(value) {
            // Unchanged values return early, so the callback fires only on real changes, whether
            // they come from a tap or from code.
            if (radioButton.isChecked == value) return
            radioButton.isChecked = value
            onCheckedChanged?.invoke(value)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 16 dp in pixels: at density 2.0 that is 32 px left and right and 16 px top and bottom.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        textView.textSize = 16f
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // The radio button ignores taps, so the row's listener gets them. A tap only checks and
        // never unchecks; unchecking is left to code setting isChecked.
        radioButton.isClickable = false
        radioButton.isFocusable = false
        addView(radioButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        isClickable = true
        setOnClickListener { isChecked = true }
    }
}
