/*
 * Lets one class stand in for many small callbacks. Each instance holds a target object and a kind
 * number, and every interface method switches on kind to decide how to cast and use that target.
 * accept and apply forward values to handler objects. execute runs SQLite transactions over the
 * log_event_dropped, global_log_event_state, transport_contexts and events tables. onMenuItemClick
 * drives the toolbar menus of three activities. A kind only works with the method it was built
 * for, because any other pairing fails with ClassCastException when the callback fires. Some
 * branches create new instances themselves: the favorites and save menu actions create kinds 8 to
 * 11 as success and error consumers for RxJava, and DeferredRunnable hands kind 3 to its target.
 */
package app.dispatch

import A.s_2

import io.reactivex.Single

import app.component.TypeRef as r_2

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

import barcodeactions.BarcodeActivityHandler
import barcodeactions.BarcodeUpdateHandler
import callables.IndexedCallable
import com.google.android.gms.internal.ads.pd
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeActivity
import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeImageActivity
import com.norrinex.qrcodescannerpro.feature.tabs.create.BaseCreateBarcodeFragment
import com.norrinex.qrcodescannerpro.feature.tabs.create.CreateBarcodeActivity
import functions.MappingFunction as IndexedFunction
import createactions.CreateBarcodeHandler
import barcode.store.BarcodeDao as BarcodeDatabase
import data.Extensions
import data.SettingsKey
import di.Dependencies
import extensions.SettingsHelper
import dialogs.ConfirmationDialogFragment
import otpview.CounterMapper as OtpCounterFunction
import otpactions.OtpHandler
import saveactions.SaveImageHandler
import saveactions.SaveTextHandler
import scanactions.ScanHandler

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable

// One shared callback implementation; kind selects which callback runs.
class CallbackDispatcher(val target: Any?, val kind: Int) : I.b<Any?>, O0.e<Any?>, Consumer<Any?>, Toolbar.OnMenuItemClickListener, Function<Any, Any?>, Interpolator, InputConnectionCompat.OnCommitContentListener {
    /**
     * Forwards the emitted value to the target's invoke. Kinds 5 and 9 expect an IndexedFunction;
     * kinds 7, 10, 11 and 12 expect a BarcodeActivityHandler; kind 8 expects a
     * BarcodeUpdateHandler; kinds 16 and 25 expect an OtpHandler; kind 19 expects a
     * SaveImageHandler; kind 20 expects a SaveTextHandler; kind 24 expects a CreateBarcodeHandler.
     * Kind 28, and any kind not listed, casts to ScanHandler. A target of the wrong type is only
     * detected when a value arrives, not when the dispatcher is constructed.
     */
    override fun accept(value: Any?) {
        val t = target
        when (kind) {
            5 -> (t as IndexedFunction).invoke(value)
            7 -> (t as BarcodeActivityHandler).invoke(value)
            8 -> (t as BarcodeUpdateHandler).invoke(value)
            9 -> (t as IndexedFunction).invoke(value)
            10 -> (t as BarcodeActivityHandler).invoke(value)
            11 -> (t as BarcodeActivityHandler).invoke(value)
            12 -> (t as BarcodeActivityHandler).invoke(value)
            16 -> (t as OtpHandler).invoke(value)
            19 -> (t as SaveImageHandler).invoke(value)
            20 -> (t as SaveTextHandler).invoke(value)
            24 -> (t as CreateBarcodeHandler).invoke(value)
            25 -> (t as OtpHandler).invoke(value)
            28 -> (t as ScanHandler).invoke(value)
            else -> (t as ScanHandler).invoke(value)
        }
    }

    /**
     * Kinds 14 and 15 must return a Long and every other kind a Completable. A result of another type
     * throws ClassCastException here rather than in the caller.
     */
    override fun apply(input: Any): Any? {
        val t = target
        return when (kind) {
            14 -> (t as IndexedFunction).invoke(input) as Long
            15 -> (t as OtpCounterFunction).invoke(input) as Long
            // The fallback also casts to SaveImageHandler, so any kind other than 14 and 15
            // behaves exactly like 17.
            17 -> (t as SaveImageHandler).invoke(input) as Completable
            else -> (t as SaveImageHandler).invoke(input) as Completable
        }
    }

    /**
     * Kind 4 ignores the container and returns the target itself. Every other kind passes five
     * values fetched from the container to W0.c, and uses the target as the key of the i lookup,
     * so for those kinds the target must be an r_2 and the lookup result must be an Executor.
     */
    override fun b(container: S.n_2): Any? {
        return when (kind) {
            4 -> target
            else -> W0.c((container.b(Context::class.java) as Context),
                    (container.b(J0.g_2::class.java) as J0.g_2).c(),
                    container.c(r_2.of(W0.d::class.java)),
                    container.d(e1.b::class.java),
                    container.i(target as r_2<*>) as Executor)
        }
    }

    /**
     * Each branch reaches a SQLiteDatabase through the target and brackets its work with
     * beginTransaction, setTransactionSuccessful and endTransaction. Because endTransaction sits
     * in finally and the success mark is set only after the work completes, an exception rolls the
     * changes back and still propagates to the caller.
     */
    override fun execute(): Any? {
        val t = target
        return when (kind) {
            0 -> {
                val store = t as H.h_2
                val builder = pd(2)
                builder.z = null
                builder.A = ArrayList()
                builder.B = null
                builder.C = ""
                val map: HashMap<Any?, Any?> = HashMap()
                val database: SQLiteDatabase = store.a()
                database.beginTransaction()
                try {
                    // The cursor, together with a row callback built from the store, the map and
                    // the builder, goes to H.h_2.h. Its result is cast to D.a_2 and becomes
                    // execute's return value only after the transaction has been marked
                    // successful.
                    val metrics = H.h_2.h(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()), F.b(store, map, builder, 3)) as D.a_2
                    database.setTransactionSuccessful()
                    metrics
                }
                finally {
                    database.endTransaction()
                }
            }
            1 -> {
                val store = t as H.h_2
                // The cutoff is the current store.z.g() value minus store.B.d. For example, 1000
                // minus 300 gives 700, which is passed with the store to H.e.
                val cutoff = store.z.g() - store.B.d
                // The result of store.c must be an Int; it is returned boxed as Any?.
                val deleted = store.c(H.e(store, cutoff)) as Int
                deleted
            }
            2 -> {
                // Kind 2 expects an upload.Uploader whose i field holds the store.
                val store = (t as upload.Uploader).i as H.h_2
                val database: SQLiteDatabase = store.a()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // Both statements share one transaction, so emptying log_event_dropped and
                    // writing the current store.z.g() value into last_metrics_upload_ms either
                    // both commit or both roll back.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.z.g()).execute()
                    database.setTransactionSuccessful()
                }
                finally {
                    database.endTransaction()
                }
                null
            }
            else -> {
                // Any other kind treats the target as upload.WorkStarter; its b field supplies the
                // database and its c field receives each context.
                val initializer = t as upload.WorkStarter
                val database: SQLiteDatabase = (initializer.b as H.h_2).a()
                database.beginTransaction()
                val contexts = try {
                    // The join with DISTINCT lists each transport context that has at least one
                    // row in events, once, however many events it has.
                    val result = H.h_2.h(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>()), s_2(1)) as List<transport.Destination>
                    database.setTransactionSuccessful()
                    result
                }
                finally {
                    // The transaction ends before the loop, so the calls to initializer.c.a run
                    // outside it, once per listed context, with the arguments 1 and false. An
                    // empty result makes no calls.
                    database.endTransaction()
                }
                for (transportContext in contexts) {
                    initializer.c.a(transportContext, 1, false)
                }
                null
            }
        }
    }

    /**
     * The target is an easing name string. Easing.getInterpolator is called on every frame, since
     * nothing here caches the interpolator, and its double result is narrowed to Float.
     */
    override fun getInterpolation(fraction: Float): Float {
        return androidx.constraintlayout.core.motion.utils.Easing.getInterpolator(target as String).get(fraction.toDouble()).toFloat()
    }

    override fun onCommitContent(contentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        // InputConnectionCompat's own listener, rebuilt from public API: ask for read permission if granted, then
        // hand the content to the view's OnReceiveContentListener; true when the view took it all.
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) try { contentInfo.requestPermission() } catch (e: Exception) { return false }
        // The clip carries only the single content URI, labeled with the editor's description.
        val clip = android.content.ClipData(contentInfo.description, android.content.ClipData.Item(contentInfo.contentUri))
        // The link URI and the opts bundle travel with the payload. The source is marked as the
        // input method, so the view's listener can tell this content apart from a paste or a drag.
        return androidx.core.view.ViewCompat.performReceiveContent(target as View, androidx.core.view.ContentInfoCompat.Builder(clip, androidx.core.view.ContentInfoCompat.SOURCE_INPUT_METHOD).setLinkUri(contentInfo.linkUri).setExtras(opts).build()) == null
    }

    /**
     * Returns true for every kind and every item id, including ids no branch handles, so the
     * toolbar always treats the click as consumed. Kind 6 serves BarcodeActivity, kind 13 serves
     * BarcodeImageActivity, and any other kind serves CreateBarcodeActivity.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val t = target
        when (kind) {
            6 -> {
                val itemId = item.itemId
                val barcodeActivity = t as BarcodeActivity
                if (itemId == R.id.item_increase_brightness) {
                    val window = barcodeActivity.window
                    val attributes = barcodeActivity.window.attributes
                    // A screenBrightness of 1.0 forces full brightness for this window only. The
                    // edited attributes take effect only when they are assigned back to
                    // window.attributes, which the next line does.
                    attributes.screenBrightness = 1.0f
                    window.attributes = attributes
                    barcodeActivity.binding.toolbar.menu.findItem(R.id.item_increase_brightness).isVisible = false
                    // The two brightness items swap visibility, so exactly one toggle is shown
                    // after each click.
                    barcodeActivity.binding.toolbar.menu.findItem(R.id.item_decrease_brightness).isVisible = true
                } else if (itemId == R.id.item_decrease_brightness) {
                    val window = barcodeActivity.window
                    val attributes = barcodeActivity.window.attributes
                    // Restores the value the activity saved in originalBrightness rather than a
                    // fixed level.
                    attributes.screenBrightness = barcodeActivity.originalBrightness
                    window.attributes = attributes
                    barcodeActivity.binding.toolbar.menu.findItem(R.id.item_increase_brightness).isVisible = true
                    barcodeActivity.binding.toolbar.menu.findItem(R.id.item_decrease_brightness).isVisible = false
                } else {
                    val compositeDisposable = barcodeActivity.disposable
                    if (itemId == R.id.item_add_to_favorites) {
                        // The new flag is the negation of parsedBarcode.isFavorite, but it is
                        // copied into barcode, so the two objects must agree for the toggle to
                        // flip the right way.
                        val updatedBarcode = barcodeActivity.barcode.copy(isFavorite = !barcodeActivity.parsedBarcode.isFavorite)
                        val database = Dependencies.barcodeDatabase(barcodeActivity) as BarcodeDatabase
                        val callable = IndexedCallable(7, database, updatedBarcode)
                        // Subscribing on Schedulers.io() keeps the database update off the thread
                        // that handles the click.
                        val single: Single<Any> = R2.b(callable, 1).subscribeOn(Schedulers.io())
                        val mainScheduler = AndroidSchedulers.mainThread()
                        val updateHandler = BarcodeUpdateHandler(barcodeActivity, updatedBarcode, 0)
                        val onSuccess = CallbackDispatcher(updateHandler, 8)
                        val errorHandler = IndexedFunction(1)
                        val onError = CallbackDispatcher(errorHandler, 9)
                        // onSuccess routes through accept kind 8 to the BarcodeUpdateHandler, and
                        // onError routes through kind 9 to IndexedFunction(1).
                        val observer = M2.a_2(1, onSuccess, onError)
                        // Subscribes the observer; failures other than NPE are wrapped in an NPE.
                        try {
                            single.subscribe(R2.d(observer, mainScheduler))
                        } catch (e: NullPointerException) {
                            throw e
                        } catch (e: Throwable) {
                            Exceptions.throwIfFatal(e)
                            val wrapped = NullPointerException("subscribeActual failed")
                            wrapped.initCause(e)
                            throw wrapped
                        }
                        // The observer is added to barcodeActivity.disposable only after subscribe
                        // returns without throwing.
                        compositeDisposable.add(observer)
                    } else if (itemId == R.id.item_show_barcode_image) {
                        val barcode = barcodeActivity.barcode
                        val intent = Intent(barcodeActivity, BarcodeImageActivity::class.java)
                        intent.putExtra("BARCODE_KEY", barcode)
                        barcodeActivity.startActivity(intent)
                    } else if (itemId == R.id.item_save) {
                        val menu = barcodeActivity.binding.toolbar.menu
                        // The save item is hidden before the save starts, so it cannot be tapped
                        // again while the write is pending.
                        menu?.findItem(R.id.item_save)?.isVisible = false
                        // The DO_NOT_SAVE_DUPLICATES setting, read with false as its second
                        // argument, is passed on to Extensions.save.
                        val single: Single<Any> = Extensions.save(Dependencies.barcodeDatabase(barcodeActivity), barcodeActivity.barcode,
                                SettingsHelper.fromContext(barcodeActivity).r(SettingsKey.DO_NOT_SAVE_DUPLICATES, false)).subscribeOn(Schedulers.io())
                        val mainScheduler = AndroidSchedulers.mainThread()
                        val successHandler = BarcodeActivityHandler(barcodeActivity, 1)
                        val onSuccess = CallbackDispatcher(successHandler, 10)
                        val errorHandler = BarcodeActivityHandler(barcodeActivity, 2)
                        // Success and failure both reach BarcodeActivityHandler instances on the
                        // same activity, one built with 1 and one with 2, through accept kinds 10
                        // and 11.
                        val onError = CallbackDispatcher(errorHandler, 11)
                        val observer = M2.a_2(1, onSuccess, onError)
                        try {
                            single.subscribe(R2.d(observer, mainScheduler))
                        } catch (e: NullPointerException) {
                            throw e
                        } catch (e: Throwable) {
                            Exceptions.throwIfFatal(e)
                            val wrapped = NullPointerException("subscribeActual failed")
                            wrapped.initCause(e)
                            throw wrapped
                        }
                        compositeDisposable.add(observer)
                    } else if (itemId == R.id.item_delete) {
                        val dialog = ConfirmationDialogFragment()
                        val bundle = Bundle()
                        bundle.putInt("MESSAGE_ID_KEY", R.string.activity_barcode_delete_barcode_message)
                        dialog.arguments = bundle
                        // Nothing is deleted in this branch; it only shows the confirmation
                        // dialog, and making it not cancelable stops back presses and outside taps
                        // from dismissing it.
                        dialog.isCancelable = false
                        dialog.show(barcodeActivity.supportFragmentManager, "")
                    }
                }
                return true
            }
            13 -> {
                val itemId = item.itemId
                val barcodeImageActivity = t as BarcodeImageActivity
                if (itemId == R.id.item_increase_brightness) {
                    val window = barcodeImageActivity.window
                    val attributes = barcodeImageActivity.window.attributes
                    attributes.screenBrightness = 1.0f
                    window.attributes = attributes
                    // binding.toolbar is cast to Toolbar before its menu is read; any other view
                    // type throws.
                    val menu: Menu = (barcodeImageActivity.binding.toolbar as Toolbar).menu
                    menu.findItem(R.id.item_increase_brightness).isVisible = false
                    menu.findItem(R.id.item_decrease_brightness).isVisible = true
                } else if (itemId == R.id.item_decrease_brightness) {
                    val window = barcodeImageActivity.window
                    val attributes = barcodeImageActivity.window.attributes
                    attributes.screenBrightness = barcodeImageActivity.originalBrightness
                    window.attributes = attributes
                    val menu: Menu = (barcodeImageActivity.binding.toolbar as Toolbar).menu
                    menu.findItem(R.id.item_decrease_brightness).isVisible = false
                    menu.findItem(R.id.item_increase_brightness).isVisible = true
                }
                // Item ids other than the two brightness toggles are ignored for kind 13.
                return true
            }
            else -> {
                val itemId = item.itemId
                val createBarcodeActivity = t as CreateBarcodeActivity
                if (itemId == R.id.item_phone) {
                    // ACTION_PICK with the phone_v2 directory type asks a contacts app for a phone
                    // number. The resolveActivity check shows a toast when no app can handle it,
                    // instead of letting startActivityForResult throw ActivityNotFoundException.
                    val intent = Intent("android.intent.action.PICK")
                    intent.type = "vnd.android.cursor.dir/phone_v2"
                    if (intent.resolveActivity(createBarcodeActivity.packageManager) != null) {
                        // onActivityResult receives request code 1 with the picked result.
                        createBarcodeActivity.startActivityForResult(intent, 1)
                    } else {
                        Toast.makeText(createBarcodeActivity, R.string.activity_create_barcode_no_contacts_app, Toast.LENGTH_SHORT).show()
                    }
                } else if (itemId == R.id.item_contacts_permission) {
                    // Request code 101 tags the permission result for
                    // CreateBarcodeActivity.PERMISSIONS.
                    Extensions.requestPermissions(createBarcodeActivity, CreateBarcodeActivity.PERMISSIONS, 101)
                } else if (itemId == R.id.item_create_barcode) {
                    // The cast requires the fragment in R.id.container to be a
                    // BaseCreateBarcodeFragment; if no fragment is there, or it has another type,
                    // the click throws.
                    val fragment = createBarcodeActivity.supportFragmentManager.findFragmentById(R.id.container) as BaseCreateBarcodeFragment
                    createBarcodeActivity.createBarcode(fragment.getBarcodeSchema(), false)
                }
                return true
            }
        }
    }
}
