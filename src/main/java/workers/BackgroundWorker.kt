/*
 * Runs one of three jobs on its own thread, chosen by type. Type 0 sends a request to a fixed ping
 * URL with query parameters from a HashMap target and logs failures, and type 1 passes a URL
 * string to UrlPinger. The Decoder constructor sets type 2, a loop that waits under the decoder's
 * lock for a queued DecodeTask, decodes it and routes the result. A result goes back to a SCAN
 * intent caller as an activity result, or else to confirmation, direct opening or saving. The loop
 * moves the decoder through states 2, 3 and 4 and sets 5 when interrupted.
 */
package workers

import ads.UrlPinger
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.util.Log
import common.BarcodeConverter
import data.SettingsKey as SettingKey
import decoder.DecodeTask
import decoder.Decoder
import dialogs.ScanConfirmationDialog
import extensions.SettingsHelper
import com.google.zxing.ReaderException
import com.google.zxing.ResultMetadataType
import navigation.BarcodeNavigator
import runnables.TwoArgRunnable
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL

class BackgroundWorker : Thread {
    /**
     * Values other than 0 and 1 also enter the decode loop, so the Serializable constructor needs
     * a Decoder target for them.
     */
    val type: Int
    val target: Any?

    constructor(serializable: Serializable?, type: Int) : super() {
        this.type = type
        target = serializable
    }

    /**
     * Names the thread and fixes type 2, so run goes into the decode loop with this Decoder as
     * target.
     */
    constructor(decoder: Decoder) : super("cs-decoder") {
        type = 2
        target = decoder
    }

    override fun run() {
        when (type) {
            0 -> {
                var pingUrl = "https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps"
                val additionalParams = target as HashMap<*, *>
                // Each map entry is appended as a query parameter, with keys and values cast to
                // String; for example, {a=1} gives the fixed URL followed by "&a=1".
                val pingString = Uri.parse(pingUrl).buildUpon().let {
                    additionalParams.keys.forEach { key: Any? ->
                        val value = additionalParams[key]
                        it.appendQueryParameter(key as String?, value as String?)
                    }
                    it.build().toString()
                }
                pingUrl = pingString
                try {
                    val connection = URL(pingUrl).openConnection() as HttpURLConnection
                    try {
                        // Reading responseCode sends the request. Codes outside 200 to 299 are
                        // only logged and the request is not repeated.
                        val responseCode = connection.responseCode
                        if (responseCode < 200 || responseCode >= 300) {
                            Log.w(
                                "HttpUrlPinger",
                                StringBuilder(pingUrl.length + 65)
                                    .append("Received non-success response code ")
                                    .append(responseCode)
                                    .append(" from pinging URL: ").append(pingUrl).toString()
                            )
                        }
                    } finally {
                        // disconnect sits in finally so the connection is released even when
                        // reading the code throws.
                        connection.disconnect()
                    }
                } catch (e: IndexOutOfBoundsException) {
                    Log.w(
                        "HttpUrlPinger",
                        StringBuilder(pingUrl.length + 32 + e.message.toString().length)
                            .append("Error while parsing ping URL: ").append(pingUrl)
                            .append(". ").append(e.message).toString(), e
                    )
                } catch (e: IOException) {
                    Log.w(
                        "HttpUrlPinger",
                        StringBuilder(pingUrl.length + 27 + e.message.toString().length)
                            .append("Error while pinging URL: ").append(pingUrl).append(". ")
                            .append(e.message).toString(), e
                    )
                } catch (e: RuntimeException) {
                    Log.w(
                        "HttpUrlPinger",
                        StringBuilder(pingUrl.length + 27 + e.message.toString().length)
                            .append("Error while pinging URL: ").append(pingUrl).append(". ")
                            .append(e.message).toString(), e
                    )
                }
            }
            1 -> {
                UrlPinger(null).ping(target as String)
            }
            else -> {
                // Lowers this thread's priority so decoding competes less with the UI thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                val manager = target as Decoder
                // Each iteration handles one task. Every path ends in continue except the return
                // on interruption, which is the only exit.
                while (true) {
                    Decoder.setState(manager, 2)
                    val result = try {
                        // Wait until a decode task is queued and take it
                        var task: DecodeTask? = null
                        while (task == null) {
                            // Under the lock a queued task is taken and cleared, so each one is
                            // decoded once. With none queued, wait releases the lock until
                            // notified, and the block then yields null, so the outer loop checks
                            // again.
                            task = synchronized(manager.lock) {
                                val pending = manager.task
                                if (pending == null) {
                                    try {
                                        (manager.lock as Object).wait()
                                    } catch (e: InterruptedException) {
                                        // An interrupt while waiting sets state 5 and ends run.
                                        Decoder.setState(manager, 5)
                                        return
                                    }
                                } else {
                                    manager.task = null
                                }
                                pending
                            }
                        }
                        Decoder.setState(manager, 3)
                        // Decodes with the decoder's reader. A ReaderException or a null result
                        // drops this task and the loop goes back to waiting.
                        task.decode(manager.reader)
                    } catch (ignored: ReaderException) {
                        continue
                    }
                    if (result == null) {
                        continue
                    }

                    // Also clears any task queued while decoding ran, so the next wait needs a
                    // fresh task.
                    manager.task = null
                    // When moving to state 4 returns false, the result is dropped.
                    if (!Decoder.setState(manager, 4)) {
                        continue
                    }
                    // Without a callback the result is dropped and the loop waits again.
                    val callback = manager.callback ?: continue
                    val captureFragment = callback.fragment
                    val intent = captureFragment.requireActivity().intent
                    val format = result.barcodeFormat
                    val rawResult = result.text
                    // A SCAN intent caller gets text and format every time, raw bytes only when
                    // non-empty, and orientation, error correction level, UPC/EAN extension and
                    // byte segments only when the metadata holds them. The activity then finishes
                    // with RESULT_OK.
                    if (intent?.action == "com.google.zxing.client.android.SCAN") { // Scan intent
                        if (SettingsHelper.fromFragment(captureFragment).r(SettingKey.VIBRATE, true)) {
                            val activity = captureFragment.requireActivity()
                            // The runnable is posted to the activity's UI thread because this loop
                            // runs on the worker thread.
                            activity.runOnUiThread(TwoArgRunnable(16, activity, captureFragment))
                        }
                        val order = ResultMetadataType.UPC_EAN_EXTENSION
                        val resultIntent = Intent().putExtra(
                            "SCAN_RESULT",
                            rawResult
                        ).putExtra(
                            "SCAN_RESULT_FORMAT",
                            format.toString()
                        )
                        val rawBytes = result.rawBytes
                        if (rawBytes != null && rawBytes.isNotEmpty()) {
                            resultIntent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                        }
                        val metadata = result.resultMetadata
                        if (metadata != null) {
                            metadata[ResultMetadataType.ORIENTATION]?.let { resultIntent.putExtra("SCAN_RESULT_ORIENTATION", it.toString()) }
                            metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL]?.let { resultIntent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", it.toString()) }
                            metadata[order]?.let { resultIntent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", it.toString()) }
                            metadata[ResultMetadataType.BYTE_SEGMENTS]?.let { byteSegments ->
                                var i = 0
                                (byteSegments as Iterable<ByteArray>).forEach { segment ->
                                    resultIntent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$i", segment)
                                    i++
                                }
                            }
                        }
                        captureFragment.requireActivity().run {
                            setResult(Activity.RESULT_OK, resultIntent)
                            finish()
                        }
                        continue
                    }

                    val settings = SettingsHelper.fromFragment(captureFragment)
                    // With CONTINUOUS_SCANNING on, a result matching lastBarcode in both format
                    // and text only restarts scanning, so repeated reads of one code are not
                    // handled again.
                    if (settings.r(SettingKey.CONTINUOUS_SCANNING, false)) {
                        val lastBarcode = captureFragment.lastBarcode
                        if (format == lastBarcode?.format && rawResult == lastBarcode?.text) {
                            captureFragment.restartScanning(false) // Same barcode scanned again
                            continue
                        }
                    }
                    if (SettingsHelper.fromFragment(captureFragment).r(SettingKey.VIBRATE, true)) {
                        val activity = captureFragment.requireActivity()
                        activity.runOnUiThread(TwoArgRunnable(16, activity, captureFragment))
                    }
                    val barcodeEntity = BarcodeConverter.toBarcode(result)
                    // Routing order: with CONFIRM_SCANS_MANUALLY a non-cancelable dialog gets the
                    // barcode in its arguments. Otherwise the barcode opens directly when both the
                    // history and continuous scanning checks come back false, and in every other
                    // case the fragment saves it.
                    if (SettingsHelper.fromFragment(captureFragment).r(SettingKey.CONFIRM_SCANS_MANUALLY, false)) {
                        ScanConfirmationDialog().apply {
                            Bundle().apply {
                                putSerializable("BARCODE_FORMAT_MESSAGE_ID_KEY", barcodeEntity)
                            }.also { bundle ->
                                arguments = bundle
                                isCancelable = false
                                show(captureFragment.childFragmentManager, "")
                            }
                        }
                    } else if (!SettingsHelper.fromFragment(captureFragment).r(SettingKey.SAVE_SCANNED_BARCODES_TO_HISTORY, true) &&
                        !settings.r(SettingKey.CONTINUOUS_SCANNING, false)) {
                        BarcodeNavigator.open(captureFragment.requireActivity(), barcodeEntity)
                    } else {
                        captureFragment.saveBarcode(barcodeEntity)
                    }
                }
            }
        }
    }
}
