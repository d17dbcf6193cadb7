/*
 * Exports the whole code history to a file the user names, without blocking the main thread.
 * onCreate wires two buttons to exportHistory with mode 0 or 1. exportHistory picks the
 * BarcodeFileStore function for that mode, loads every stored code, writes the list and reports
 * back on the main thread. setExporting(true) locks both buttons until onExported or
 * ExportCallback unlocks them.
 */
package com.norrinex.qrcodescannerpro.feature.tabs.history.export

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.listing.ActionDispatcher
import app.scan.CommonUtils
import app.settings.ScanSessionFactory
import app.settings.SettingsCallback
import barcode.store.BarcodeFileStore
import base.BaseActivity
import com.norrinex.qrcodescannerpro.R
import export.ExportCallback
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.CallableReference
import java.util.concurrent.Callable

/**
 * Exports every saved code to a CSV file: into the app's files (mode 0) or into Downloads
 * (mode 1), under the name typed in, then tells the user the result.
 */
class ExportHistoryActivity : BaseActivity() {

    /**
     * Holds the running export; clearing it in onDestroy disposes the work, so no success or error
     * callback reaches a destroyed screen.
     */
    private val disposables = CompositeDisposable()
    private lateinit var fileName: EditText
    private lateinit var buttons: List<Button>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_export_history)
        findViewById<Toolbar>(R.id.toolbar_export_history)!!.setNavigationOnClickListener { finish() }
        fileName = findViewById(R.id.edit_text_file_name)!!
        val toFile: Button = findViewById(R.id.button_export_to_file)!!
        val toDownloads: Button = findViewById(R.id.button_export_to_downloads)!!
        buttons = listOf(toFile, toDownloads)
        toFile.setOnClickListener { exportHistory(0) }
        toDownloads.setOnClickListener { exportHistory(1) }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Public because ExportCallback, in another package, must unlock the buttons after a failed
     * export.
     */
    fun setExporting(exporting: Boolean) {
        for (button in buttons) {
            button.isEnabled = !exporting
        }
    }

    /** Mode 0 writes with BarcodeFileStore.saveToFile, mode 1 with saveToDownloads. */
    private fun exportHistory(mode: Int) {
        // Surrounding spaces are trimmed and blank input falls back to the default name; for
        // example "  codes " becomes "codes", and "   " becomes the default string.
        val name = fileName.text.toString().trim().ifEmpty { getString(R.string.export_history_default_file_name) }
        val dao = CommonUtils.getBarcodeDatabase(this)
        val save = if (mode == 0) {
            // Refers to BarcodeFileStore.saveToFile taking (Context, String, List) and returning a
            // File; any mode other than 0 takes the saveToDownloads branch, which returns nothing.
            ScanSessionFactory(3, CallableReference.NO_RECEIVER, BarcodeFileStore::class.java, "saveToFile",
                "saveToFile(Landroid/content/Context;Ljava/lang/String;Ljava/util/List;)Ljava/io/File;", 0, 0)
        } else {
            ScanSessionFactory(3, CallableReference.NO_RECEIVER, BarcodeFileStore::class.java, "saveToDownloads",
                "saveToDownloads(Landroid/content/Context;Ljava/lang/String;Ljava/util/List;)V", 0, 1)
        }
        // Bound to this activity and the chosen name, then applied by flatMapCompletable to the
        // loaded list; the cast is unchecked, so the object must really accept that list.
        @Suppress("UNCHECKED_CAST")
        val write = ActionDispatcher(SettingsCallback(save, this, name, 0), 7) as Function<Any, Completable>
        setExporting(true)
        // The query and the write run on an io thread; completion and errors return on the main
        // thread, where the buttons and the toast may be touched.
        val disposable = R2.b(Callable { dao.getAllList() }, 0)
            .flatMapCompletable(write)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action { onExported() }, ActionDispatcher(ExportCallback(this), 8))
        disposables.add(disposable)
    }

    private fun onExported() {
        setExporting(false)
        Toast.makeText(this, R.string.export_history_saved, Toast.LENGTH_LONG).show()
        finish()
    }
}
