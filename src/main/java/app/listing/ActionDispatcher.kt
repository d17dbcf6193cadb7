/*
 * ActionDispatcher combines several unrelated callback roles in one class: a gzip JSON POST
 * sender, an Rx Consumer, Function and SingleOnSubscribe, a toolbar menu listener, an
 * accessibility command and a canvas operation. The constructor's kind picks the branch a call
 * takes and the type target is cast to. A caller must pair each kind with a target of the matching
 * type, or the cast throws ClassCastException. TabsFragment passes itself with kind 0 for its
 * toolbar menu and uses kind 1 for its error consumer. CodeListFragment wraps ReferenceCallback
 * objects with kinds 2 and 3 as the page and error consumers of its paged-list stream.
 */
package app.listing

import io.reactivex.Single

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.view.accessibility.AccessibilityViewCommand

import com.google.android.gms.internal.ads.W1_2
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.tabs.history.export.ExportHistoryActivity
import com.norrinex.qrcodescannerpro.feature.tabs.scan.file.MyCropImageView
import com.norrinex.qrcodescannerpro.feature.tabs.scan.file.ScanBarcodeFromFileActivity

import app.settings.SettingsCallback
import barcode.store.BarcodeImageParser
import callbacks.ReferenceCallback
import dialogs.ConfirmationDialogFragment as ConfirmDialog
import export.ExportCallback
import functions.MappingFunction
import handlers.ResultHandler
import listeners.FallbackCallback
import scanning.ScanCallback
import z.i_2
import z.m_2

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.Completable
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

// `kind` selects which role this instance plays and what type `target` has.
class ActionDispatcher(
    private val target: Any,
    private val kind: Int
) : Toolbar.OnMenuItemClickListener,
    Consumer<Any>,
    AccessibilityViewCommand,
    CanvasCompat.CanvasOperation,
    Function<Any, Any>,
    SingleOnSubscribe<Any> {

    /**
     * Posts one batch as gzip-compressed JSON and turns the outcome into a W1_2 of status code,
     * redirect URL and a long value. Connection failures while writing the body become 500, and
     * encoding or other I/O failures become 400, all without throwing. Reading the response after
     * the write can still throw IOException to the caller.
     */
    @Throws(IOException::class)
    fun send(request: y.b): W1_2 {
        // In this role target must be a y.c; its g is used as the read timeout and its a supplies
        // the encoder settings.
        val backend = target as y.c

        val logTag = J0.b.m("CctTransportBackend")
        // Priority 4 is Log.INFO, so the URL is only formatted and logged when that tag is
        // loggable at info level.
        if (Log.isLoggable(logTag, 4)) {
            Log.i(logTag, String.format("Making request to: %s", request.a as URL))
        }
        val httpURLConnection = (request.a as URL).openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from backend.g,
        // both in the milliseconds HttpURLConnection uses.
        httpURLConnection.connectTimeout = 30000
        httpURLConnection.readTimeout = backend.g
        httpURLConnection.doOutput = true
        // Redirects are not followed here; a 301, 302 or 307 comes back from send with its
        // Location URL instead.
        httpURLConnection.instanceFollowRedirects = false
        httpURLConnection.requestMethod = "POST"
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        // These headers declare the gzip JSON body written below and ask for a gzip reply, which
        // is unwrapped below only when the server sets Content-Encoding to gzip.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        // The key header is added only when request.c is non-null; a null value sends the request
        // without it.
        val cctTransportContext: String? = request.c as String?
        if (cctTransportContext != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", cctTransportContext)
        }

        // Write the request body as gzip-compressed JSON.
        try {
            // The nested use blocks close the gzip stream before the connection stream, so the
            // gzip trailer is written before the body ends.
            httpURLConnection.outputStream.use { connectionStream ->
                GZIPOutputStream(connectionStream).use { gZIPOutputStream ->
                    val encoder = backend.a
                    val batch = request.b as i_2
                    val outputStreamWriter = OutputStreamWriter(gZIPOutputStream)
                    val bufferedWriter = BufferedWriter(outputStreamWriter)
                    val encoderConfig = encoder.z as T0.d
                    // T0.e is built over the buffered writer with the four values from encoder.z.
                    // Its e writes the batch, then g is called, then jsonWriter.b is flushed so
                    // buffered characters reach the gzip stream before it closes.
                    val jsonWriter = T0.e(bufferedWriter, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d)
                    jsonWriter.e(batch)
                    jsonWriter.g()
                    jsonWriter.b.flush()
                }
            }
        } catch (e: ConnectException) {
            // This catch and the next must stay before the IOException catch, because both are
            // IOException subclasses; an unknown host thus yields 500 rather than 400.
            J0.b.g("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return W1_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            J0.b.g("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return W1_2(500, null, 0L)
        } catch (e: codec.EncodingException) {
            J0.b.g("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return W1_2(400, null, 0L)
        } catch (e: IOException) {
            J0.b.g("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return W1_2(400, null, 0L)
        }
        // Reading responseCode waits for the server's reply; an IOException thrown here is not
        // caught and leaves send.
        val responseCode = httpURLConnection.responseCode
        val logTag2 = J0.b.m("CctTransportBackend")
        if (Log.isLoggable(logTag2, 4)) {
            Log.i(logTag2, String.format("Status Code: %d", responseCode))
        }
        J0.b.f(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        J0.b.f(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")

        // Only 301, 302 and 307 fall through to the Location branch; any other code other than
        // 200, for example 404, returns at once with a null URL and 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return W1_2(responseCode, null, 0L)
            }
            val inputStream = httpURLConnection.inputStream
            inputStream.use {
                // The stream is unwrapped only for a gzip reply, otherwise read raw; returning
                // from inside use still closes both streams.
                val gZIPInputStream = if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
                gZIPInputStream.use {
                    val logResponse = m_2.a(BufferedReader(InputStreamReader(gZIPInputStream)))
                    return W1_2(responseCode, null, logResponse.a)
                }
            }
        }
        // For a redirect the Location header value becomes the result's URL, with 0 as the third
        // value.
        val headerField = httpURLConnection.getHeaderField("Location")
        return W1_2(responseCode, URL(headerField), 0L)
    }

    /**
     * Routes the value by kind. Kinds 1, 2, 3, 9, 12, 19 and 20 go to a ReferenceCallback, 8 to an
     * ExportCallback, and 10 and 13 to a ResultHandler. Kinds 14, 15, 16 and 18 go to a
     * ScanCallback, and any other kind, such as 4, goes to a FallbackCallback.
     */
    override fun accept(obj: Any) {
        when (kind) {
            1, 2, 3, 9 -> {
                (target as ReferenceCallback).invoke(obj)
                return
            }
            8 -> {
                (target as ExportCallback).invoke(obj)
                return
            }
            10 -> {
                (target as ResultHandler).invoke(obj)
                return
            }
            12, 19, 20 -> {
                (target as ReferenceCallback).invoke(obj)
                return
            }
            13 -> {
                (target as ResultHandler).invoke(obj)
                return
            }
            14, 15, 16, 18 -> {
                (target as ScanCallback).invoke(obj)
                return
            }
        }
        (target as FallbackCallback).invoke(obj)
    }

    /**
     * Kind 7 returns the Completable a SettingsCallback produces, and every other kind returns the
     * Single from a ResultHandler. Either cast throws ClassCastException if the callback returns
     * another type.
     */
    override fun apply(obj: Any): Any {
        when (kind) {
            7 -> {
                return (target as SettingsCallback).invoke(obj) as Completable
            }
        }
        return (target as ResultHandler).invoke(obj) as Single<*>
    }

    /**
     * kind is not consulted here; target must be a MappingFunction whose result is a Boolean.
     */
    fun matches(obj: Any): Boolean {
        return (target as MappingFunction).invoke(obj) as Boolean
    }

    /**
     * Kind 0 serves the TabsFragment toolbar, and every other kind treats target as a
     * ScanBarcodeFromFileActivity. Every path returns true, so unknown item ids are also reported
     * as handled.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val fragment = target as TabsFragment
                when (menuItem.itemId) {
                    R.id.export_history -> {
                        val context = fragment.requireActivity()
                        context.startActivity(Intent(context, ExportHistoryActivity::class.java))
                        return true
                    }
                    R.id.delete -> {
                        // Delete only shows a non-cancelable confirmation dialog in the fragment's
                        // child manager; the clearing runs in TabsFragment.onConfirmed, the
                        // fragment implementing the dialog's listener.
                        val dialog = ConfirmDialog()
                        val bundle = Bundle()
                        bundle.putInt("MESSAGE_ID_KEY", R.string.delete_history_message)
                        dialog.arguments = bundle
                        dialog.setCancelable(false)
                        dialog.show(fragment.childFragmentManager, "")
                        return true
                    }
                    else -> return true
                }
            }
            else -> {
                val activity = target as ScanBarcodeFromFileActivity
                val itemId = menuItem.itemId
                if (itemId == R.id.rotate_left) {
                    (activity.binding.cropImageView as MyCropImageView).rotate(4)
                    return true
                }
                if (itemId == R.id.rotate_right) {
                    (activity.binding.cropImageView as MyCropImageView).rotate(1)
                    return true
                }
                if (itemId == R.id.open_gallery) {
                    // The picker starts only if some activity resolves the PICK intent, so with
                    // none the tap does nothing; 13 is the request code the activity's result
                    // callback receives.
                    val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivityForResult(intent, 13)
                    }
                    return true
                }
                return true
            }
        }
    }

    override fun perform(view: View, commandArguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // The handle expands or collapses its sheet on the click event performClick() sends.
        return (target as BottomSheetDragHandleView).performClick()
    }

    override fun run(canvas: Canvas) {
        // The layouts' super.dispatchDraw(canvas), done from outside: each visible child drawn at its place.
        val group: android.view.ViewGroup = when (kind) {
            // Kind 5 draws a MaskableFrameLayout, and any other kind casts target to
            // NavigationView.
            5 -> target as MaskableFrameLayout
            else -> target as NavigationView
        }
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            // Each child gets its own save and restoreToCount, so one child's translate and matrix
            // never carry into the next; a child at left 10 with scrollX 4 is drawn shifted 6
            // pixels.
            val saved = canvas.save()
            canvas.translate((child.left - group.scrollX).toFloat(), (child.top - group.scrollY).toFloat())
            canvas.concat(child.matrix)
            child.draw(canvas)
            canvas.restoreToCount(saved)
        }
    }

    /**
     * Decodes a barcode from the bitmap and emits it. If the emitter refuses the error (tryOnError
     * returns false), the error is passed to RxJavaPlugins.onError rather than dropped.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // In this role target must be a Bitmap; a parse failure goes to the emitter as an error
        // instead of escaping subscribe.
        val bitmap = target as Bitmap
        try {
            val barcode = BarcodeImageParser.parse(bitmap)
            emitter.onSuccess(barcode)
        } catch (e: Exception) {
            if (!emitter.tryOnError(e)) {
                RxJavaPlugins.onError(e)
            }
        }
    }
}
