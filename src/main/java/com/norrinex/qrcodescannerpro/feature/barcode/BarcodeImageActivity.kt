/*
 * Shows a saved barcode full screen: the barcode rendered as a bitmap, with its scan date, a
 * type-based toolbar title and its text content. onCreate inflates the layout and looks up every
 * required view by hand, nesting one check per view; the first one missing makes it throw with
 * that view's resource name. The barcode entity comes lazily from qrCode. An exception in the
 * image block only hides the image view; the text fields are then filled from qrCode, which runs
 * its provider again if the first load threw.
 */
package com.norrinex.qrcodescannerpro.feature.barcode

import base.BaseActivity
import app.core.types.SynchronizedLazy
import otpview.ClickListener
import barcodeui.QrCodeProvider
import insets.InsetsHelper
import app.dispatch.ActivityBinding
import app.dispatch.CallbackDispatcher
import androidx.activity.enableEdgeToEdge
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.common.view.SquareImageView
import java.text.SimpleDateFormat
import java.util.Locale
import model.BarcodeEntity
import barcode.store.BarcodeEncoder
import data.SettingsKey as BarcodeSetting
import app.scan.CommonUtils
import helpers.StatusLabels

class BarcodeImageActivity : BaseActivity() {
    lateinit var binding: ActivityBinding

    /**
     * SynchronizedLazy caches only a successful result, so each read below returns the same entity
     * once loading succeeds.
     */
    private val qrCode: Lazy<BarcodeEntity> = SynchronizedLazy(QrCodeProvider(this, 0))
    /**
     * Day.month.year then 24-hour time; the fixed locale keeps the output independent of the
     * device locale.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH)
    /**
     * Placeholder until onCreate stores the window's screen brightness at creation.
     */
    var originalBrightness: Float = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate; insets are applied to the root once the
        // content is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_barcode_image, null, false)
        // id always holds the view being looked up, so the throw at the end names the first one
        // not found.
        var id = R.id.image_view_barcode
        val image = ViewBindings.findChildViewById<SquareImageView>(view, id)
        if (image != null) {
            id = R.id.layout_barcode_image_background
            val container = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (container != null) {
                val root = view as CoordinatorLayout
                id = R.id.scroll_view
                if (ViewBindings.findChildViewById<NestedScrollView>(view, id) != null) {
                    id = R.id.text_view_barcode_text
                    val contentTextView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (contentTextView != null) {
                        id = R.id.text_view_date
                        val dateTextView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (dateTextView != null) {
                            id = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                            if (toolbar != null) {
                                // The casts below read firstView through sixthView back as image,
                                // container, root, content text, date text and toolbar.
                                binding = ActivityBinding(root, image, container, root, contentTextView, dateTextView, toolbar, 1)
                                setContentView(root)

                                // Adjust the insets if necessary
                                InsetsHelper.applyInsets(binding.thirdView as CoordinatorLayout, 5)

                                originalBrightness = window.attributes.screenBrightness
                                (binding.sixthView as Toolbar).setNavigationOnClickListener(ClickListener(this, 1)
                                )
                                (binding.sixthView as Toolbar).setOnMenuItemClickListener(CallbackDispatcher(this, 13)
                                )
                                (binding.sixthView as Toolbar).inflateMenu(R.menu.qr_code)

                                // Any exception while loading the barcode, reading settings or
                                // encoding lands in the catch, which only hides the image view;
                                // the code after the try still runs.
                                try {
                                    val barcode = qrCode.value
                                    val measurementHelper = CommonUtils.getMeasurementHelper(this)
                                    // Foreground starts black and becomes white only when both v()
                                    // and r(INVERSE_BARCODE_COLORS, false) return true.
                                    var colIn: Int = Color.BLACK
                                    if (measurementHelper.v()
                                        && measurementHelper.r(BarcodeSetting.INVERSE_BARCODE_COLORS, false)) {
                                        colIn = Color.WHITE
                                    }
                                    // The value from s() goes to the encoder and is also painted
                                    // behind the image and its container, so all three share it.
                                    val image = BarcodeEncoder.encode(barcode,
                                        2000,
                                        2000,
                                        0,
                                        colIn,
                                        CommonUtils.getMeasurementHelper(this).s())
                                    (binding.firstView as SquareImageView).setImageBitmap(image)
                                    (binding.firstView as SquareImageView).setBackgroundColor(CommonUtils.getMeasurementHelper(this).s())
                                    (binding.secondView as FrameLayout).setBackgroundColor(
                                        CommonUtils.getMeasurementHelper(this).s())

                                    // Padding is dropped when v() is false or the inverse flag is
                                    // true; for example v() true with the flag false keeps black
                                    // foreground and the padding, while v() false keeps black and
                                    // drops the padding.
                                    if (!CommonUtils.getMeasurementHelper(this).v() ||
                                        CommonUtils.getMeasurementHelper(this).r(BarcodeSetting.INVERSE_BARCODE_COLORS, false)) {
                                        (binding.secondView as FrameLayout).setPadding(0, 0, 0, 0)
                                    }
                                } catch (e: Exception) {
                                    (binding.firstView as SquareImageView).setVisibility(View.GONE)
                                }
                                // qrCode.value is read again outside the try; if the first load
                                // threw, this retries the provider and a second failure escapes
                                // onCreate.
                                val date = dateFormat.format(qrCode.value.timestamp)
                                (binding.fifthView as TextView).setText(date)
                                // The toolbar title is a string resource that StatusLabels picks
                                // from the barcode type.
                                val type = qrCode.value.type
                                (binding.sixthView as Toolbar).setTitle(StatusLabels.titleRes(type))

                                val contenText = qrCode.value.content
                                (binding.fourthView as TextView).setText(contenText)
                                // Returning here skips the throw below, which is reached only when
                                // a lookup returned null.
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
