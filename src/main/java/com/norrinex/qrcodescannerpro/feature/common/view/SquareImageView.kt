/*
 * Measures its height with the width's constraints, so the view comes out square when its width is
 * fixed.
 */
package com.norrinex.qrcodescannerpro.feature.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An ImageView as tall as it is wide (the barcode picture). */
class SquareImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: an exact width of 300 px makes the height 300 px too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
