/*
 * Image view that keeps the bitmap it shows in image, so a scan decodes exactly what is on screen,
 * including any quarter turns.
 */
package com.norrinex.qrcodescannerpro.feature.tabs.scan.file

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Shows the picked image, which can be turned a quarter at a time before it is scanned. */
class MyCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var image: Bitmap? = null
        private set

    fun setImage(bitmap: Bitmap) {
        image = bitmap
        setImageBitmap(bitmap)
    }

    /** 4 turns the image a quarter to the left, 1 a quarter to the right. */
    fun rotate(direction: Int) {
        // Each turn builds a new bitmap with width and height swapped, so 400×300 becomes 300×400;
        // with no image nothing happens, and any direction other than 4 turns right.
        val bitmap = image ?: return
        val matrix = Matrix()
        matrix.postRotate(if (direction == 4) -90f else 90f)
        setImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true))
    }
}
