/*
 * Runs the Scan tab's camera and saves what it decodes. The scanner is built with the view,
 * started on resume once camera permission is held, and released on pause along with pending
 * restarts. saveBarcode stores the code on the IO scheduler, then, on the main thread, records the
 * saved row and either restarts scanning after a one-second delay or opens the code's screen.
 */
package scan

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dispatch.DeferredRunnable
import app.scan.CommonUtils.Companion.getBarcodeDatabaseFromFragment
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.tabs.scan.file.ScanBarcodeFromFileActivity
import data.Extensions
import data.SettingsKey
import decoder.CodeScanner
import decoder.DecodeCallback
import errors.ErrorHandling
import extensions.SettingsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import model.BarcodeEntity
import navigation.BarcodeNavigator

/**
 * The Scan tab: the camera preview, whose frames the decoder thread reads (workers.BackgroundWorker
 * decides what happens to a decoded code and calls back into this fragment).
 */
class ScanFragment : Fragment() {
    /**
     * Created in onCreateView; onResume, onPause and restartScanning all use it, so they rely on
     * the view existing.
     */
    lateinit var codeScanner: CodeScanner

    /** The code saved last, so that continuous scanning does not save it again while in view. */
    @Volatile
    var lastBarcode: BarcodeEntity? = null

    /**
     * Main-looper handler, so restarts requested from any thread run on the main thread; onPause
     * clears everything it holds.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the save subscriptions. Unlike dispose(), clear() leaves it usable when the view is
     * created again.
     */
    private val disposable = CompositeDisposable()
    /**
     * The permission screen pauses and resumes this fragment, so without this flag a denial would
     * trigger the request again at once.
     */
    private var permissionRequested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_scan, container, false)
        codeScanner = CodeScanner(view.findViewById<SurfaceView>(R.id.scan_preview)!!, DecodeCallback(this))
        view.findViewById<View>(R.id.scan_from_file)!!.setOnClickListener {
            startActivity(Intent(requireContext(), ScanBarcodeFromFileActivity::class.java))
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            codeScanner.j()
        } else if (!permissionRequested) {
            permissionRequested = true
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // grantResults is empty when the request was interrupted, and firstOrNull then leaves the
        // scanner off.
        if (requestCode == CAMERA_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            requireActivity().runOnUiThread(DeferredRunnable(this, 9))
        }
    }

    override fun onPause() {
        mainHandler.removeCallbacksAndMessages(null)
        codeScanner.releaseResources()
        super.onPause()
    }

    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }

    /** Starts the preview again (from any thread); delayed gives the user a moment first. */
    fun restartScanning(delayed: Boolean) {
        // Even with no delay the start is posted, so it always happens on the main thread; delayed
        // waits RESTART_DELAY_MS (1000 ms).
        mainHandler.postDelayed({
            // A post made after onPause escapes the clear there, so the resumed state is checked
            // again when it runs.
            if (isResumed) {
                codeScanner.j()
            }
        }, if (delayed) RESTART_DELAY_MS else 0L)
    }

    /**
     * Saves a scanned code to history (from any thread; DO_NOT_SAVE_DUPLICATES honoured). With
     * continuous scanning the preview then starts again; otherwise the code's screen opens.
     */
    fun saveBarcode(barcode: BarcodeEntity) {
        // The database, activity and settings are taken on the calling thread before subscribing;
        // requireActivity throws if the fragment is detached.
        val dao = getBarcodeDatabaseFromFragment()
        val activity = requireActivity()
        val settings = SettingsHelper.fromFragment(this)
        val continuous = settings.r(SettingsKey.CONTINUOUS_SCANNING, false)
        disposable.add(
            Extensions.save(dao, barcode, settings.r(SettingsKey.DO_NOT_SAVE_DUPLICATES, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ id ->
                    val saved = barcode.copy(id = id as Long)
                    // The saved copy carries the row id that save emitted, so lastBarcode and the
                    // opened screen refer to the stored row.
                    lastBarcode = saved
                    if (continuous) {
                        restartScanning(true)
                    } else {
                        BarcodeNavigator.open(activity, saved)
                    }
                }, { error -> ErrorHandling.showError(activity, error) })
        )
    }

    companion object {
        private const val CAMERA_REQUEST = 0
        private const val RESTART_DELAY_MS = 1000L
    }
}
