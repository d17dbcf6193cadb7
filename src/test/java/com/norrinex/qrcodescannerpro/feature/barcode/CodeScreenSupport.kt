/*
 * Helpers for the code-screen tests. launch builds an activity with one Serializable extra and
 * runs it through setup. code builds a QR entity whose schema comes from ContentParser and whose
 * date is fixed. dao and io let a test read and write the database on one worker thread. waitUntil
 * polls the main looper, and reset clears static state so each test starts from nothing.
 */
package com.norrinex.qrcodescannerpro.feature.barcode

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.scan.CommonUtils
import barcode.store.BarcodeDao
import barcode.store.DatabaseHolder
import com.google.android.gms.internal.measurement.b
import com.google.zxing.BarcodeFormat
import model.BarcodeEntity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import qr.parse.ContentParser
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Shared steps of the code-screen tests. */
object CodeScreenSupport {
    /**
     * One thread shared by all tests in the process keeps database calls in submission order.
     */
    private val worker = Executors.newSingleThreadExecutor()

    /** A new app state per test: new settings, new database. */
    fun reset() {
        b.B_3 = null
        DatabaseHolder.dao = null
    }

    /**
     * The schema comes from parsing the text, so a Wi-Fi or otpauth string yields its matching
     * type. The fixed date 1700000000000 is what the saved image file names carry.
     */
    fun code(text: String, id: Long = 0, favorite: Boolean = false) = BarcodeEntity(id = id, text = text, formattedText = text,
        format = BarcodeFormat.QR_CODE, schema = ContentParser.parse(text).type, date = 1700000000000L, isFavorite = favorite)

    /** Room refuses the main thread, so DAO calls run on a worker, as the app's own do. */
    fun <T> io(block: () -> T): T = worker.submit(Callable(block)).get()

    fun dao(activity: Activity): BarcodeDao = CommonUtils.getBarcodeDatabase(activity as androidx.appcompat.app.AppCompatActivity)

    fun <A : Activity> launch(type: Class<A>, key: String, value: java.io.Serializable): ActivityController<A> =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value)).setup()

    /**
     * Unlike the history helper, this loop does no layout pass. It tries up to 300 rounds with 20
     * ms sleeps before failing.
     */
    fun waitUntil(condition: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }
}
