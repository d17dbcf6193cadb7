/*
 * Lets the user pick an image, turn it and decode a code from it. onActivityResult loads the
 * picked image into the crop view, and the scan button sends that image to a decode on the
 * computation scheduler. Decode results come back through ScanCallback to showResult, which saves
 * and then opens the code as a camera scan would. All running work is held in one
 * CompositeDisposable that onDestroy clears.
 */
package com.norrinex.qrcodescannerpro.feature.tabs.scan.file

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import app.listing.ActionDispatcher
import app.scan.CommonUtils
import base.BaseActivity
import com.norrinex.qrcodescannerpro.R
import common.BarcodeConverter
import data.Extensions
import data.SettingsKey
import errors.ErrorHandling
import extensions.SettingsHelper
import com.google.zxing.Result
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import navigation.BarcodeNavigator
import scanning.ScanCallback

/** The views of the scan-from-image screen. */
class ScanFromFileBinding(val root: View, val toolbar: Toolbar, val cropImageView: MyCropImageView, val scanButton: Button)

/**
 * Scans a code in a picked image: the toolbar (ActionDispatcher) picks and turns the image, the
 * button decodes it; a code found is handled as a camera scan handles it.
 */
class ScanBarcodeFromFileActivity : BaseActivity() {
    /**
     * Built in onCreate and read by scanImage and onActivityResult, so it must not be used before
     * onCreate runs.
     */
    lateinit var binding: ScanFromFileBinding
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_barcode_from_file)
        binding = ScanFromFileBinding(
            findViewById(R.id.scan_file_root)!!,
            findViewById(R.id.scan_file_toolbar)!!,
            findViewById(R.id.crop_image_view)!!,
            findViewById(R.id.scan_file_button)!!
        )
        binding.toolbar.inflateMenu(R.menu.menu_scan_barcode_from_file)
        // Every toolbar menu tap goes to ActionDispatcher kind 1 with this activity.
        binding.toolbar.setOnMenuItemClickListener(ActionDispatcher(this, 1))
        binding.scanButton.setOnClickListener { scanImage() }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only request 13 answered with RESULT_OK and a uri is used; a cancelled pick changes
        // nothing.
        if (requestCode == 13 && resultCode == RESULT_OK && uri != null) {
            // use closes the stream; content that isn't a decodable image gives null, and the
            // previous image stays.
            val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            if (bitmap != null) {
                binding.cropImageView.setImage(bitmap)
            }
        }
    }

    override fun onDestroy() {
        // Disposes a running decode or save before teardown, so their callbacks never reach this
        // activity.
        disposable.clear()
        super.onDestroy()
    }

    /** Decodes the image as it is shown now (ActionDispatcher's subscribe runs BarcodeImageParser). */
    fun scanImage() {
        // With no image picked yet, the button does nothing.
        val bitmap = binding.cropImageView.image ?: return
        val source = ActionDispatcher(bitmap, 17)
        // The decode runs on the computation scheduler; ScanCallback kind 0 (via kind 14) gets the
        // result and kind 1 (via 15) the error, both on the main thread.
        disposable.add(
            Single.create(source)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionDispatcher(ScanCallback(this, 0), 14), ActionDispatcher(ScanCallback(this, 1), 15))
        )
    }

    /** As after a camera scan: saved to history first unless that setting is off, then opened. */
    fun showResult(result: Result) {
        val barcode = BarcodeConverter.toBarcode(result)
        // When the history check returns false, the code opens unsaved and keeps the id it was
        // built with.
        if (!SettingsHelper.fromContext(this).r(SettingsKey.SAVE_SCANNED_BARCODES_TO_HISTORY, true)) {
            BarcodeNavigator.open(this, barcode)
            return
        }
        val settings = SettingsHelper.fromContext(this)
        disposable.add(
            Extensions.save(CommonUtils.getBarcodeDatabase(this), barcode, settings.r(SettingsKey.DO_NOT_SAVE_DUPLICATES, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ id -> BarcodeNavigator.open(this, barcode.copy(id = id as Long)) }, { error -> ErrorHandling.showError(this, error) })
        )
    }
}
