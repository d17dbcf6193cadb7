/*
 * Shows one code: its preview picture, its fields as text, and buttons that act on its parsed
 * content. onCreate reads the code from the intent, parses it once into ParsedBarcode and binds
 * the layout. It shows only the buttons whose content type applies, then renders the preview off
 * the main thread. Every background job (render, save, calendar hand-off, delete) goes into one
 * CompositeDisposable that onDestroy clears. The favourite state lives in ParsedBarcode, and
 * showFavorite redraws the toolbar item from it.
 */
package com.norrinex.qrcodescannerpro.feature.barcode

import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.collections.getWifiManager
import app.dispatch.CallbackDispatcher
import app.util.TaskHolder
import barcode.store.PreviewSubscriber
import barcode.store.SaveBarcodeTask
import base.BaseActivity
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.barcode.otp.OtpActivity
import di.Dependencies
import dialogs.ConfirmationListener
import dialogs.SearchEngineDialog
import helpers.StatusLabels
import insets.InsetsHelper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import model.BarcodeEntity
import model.SearchEngine
import otpview.ClickListener
import qr.parse.ContentParser
import qr.parse.EmailContent
import qr.parse.ParsedResult
import qr.parse.VCardResult
import qr.parse.VEventResult
import qr.parse.WifiResult
import saveactions.SaveImageHandler
import saveactions.SaveTextHandler
import schema.OtpAuth
import io.reactivex.disposables.CompositeDisposable

/** The views of BarcodeActivity's layout. */
class ActivityBarcodeBinding(val root: View) {
    /**
     * Each lookup is forced with !!, so a layout missing one of these ids fails when the binding
     * is built, not later on use.
     */
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
    val preview: ImageView = root.findViewById(R.id.image_view_preview)!!
    val text: TextView = root.findViewById(R.id.text_view_barcode_text)!!
    val search: Button = root.findViewById(R.id.button_search)!!
    val connectWifi: Button = root.findViewById(R.id.button_connect_wifi)!!
    val addEvent: Button = root.findViewById(R.id.button_add_event)!!
    val openOtp: Button = root.findViewById(R.id.button_open_otp)!!
    val saveImage: Button = root.findViewById(R.id.button_save_image)!!
    val saveText: Button = root.findViewById(R.id.button_save_text)!!
}

/** A code with its content as its parser reads it; isFavorite follows each favourite toggle. */
class ParsedBarcode(barcode: BarcodeEntity) {
    /**
     * Parsed once per screen; every button handler reads this result instead of parsing the text
     * again.
     */
    val content: ParsedResult = ContentParser.parse(barcode.text)
    /**
     * A separate var, so the shown favourite state can change while barcode stays as loaded.
     */
    var isFavorite: Boolean = barcode.isFavorite
}

/** A code's screen, opened with the code under "BARCODE_KEY". Toolbar items: CallbackDispatcher kind 6. */
class BarcodeActivity : BaseActivity(), ConfirmationListener {
    lateinit var binding: ActivityBarcodeBinding
    lateinit var barcode: BarcodeEntity
    lateinit var parsedBarcode: ParsedBarcode
    val disposable = CompositeDisposable()
    var originalBrightness: Float = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        barcode = intent.getSerializableExtra("BARCODE_KEY") as BarcodeEntity
        parsedBarcode = ParsedBarcode(barcode)
        binding = ActivityBarcodeBinding(layoutInflater.inflate(R.layout.activity_barcode, null, false))
        setContentView(binding.root)
        InsetsHelper.applyInsets(binding.root, 5)
        originalBrightness = window.attributes.screenBrightness

        val content = parsedBarcode.content
        binding.toolbar.setTitle(StatusLabels.titleRes(content.type))
        binding.toolbar.setNavigationOnClickListener(ClickListener(this, 1))
        binding.toolbar.inflateMenu(R.menu.barcode_menu)
        binding.toolbar.setOnMenuItemClickListener(CallbackDispatcher(this, 6))
        // A code from history is stored already.
        binding.toolbar.menu.findItem(R.id.item_save).isVisible = barcode.id == 0L
        // The menu was inflated just above, so findItem inside showFavorite finds the item; called
        // earlier, it would get null.
        showFavorite()
        binding.text.text = describe(content)

        binding.search.setOnClickListener { search() }
        // The smart casts let each click lambda use the typed WifiResult or VEventResult; for
        // other content, these buttons keep the layout's own visibility.
        if (content is WifiResult) {
            binding.connectWifi.visibility = View.VISIBLE
            binding.connectWifi.setOnClickListener { connectToWifi(content) }
        }
        if (content is VEventResult) {
            binding.addEvent.visibility = View.VISIBLE
            binding.addEvent.setOnClickListener { addEvent(content) }
        }
        // The OTP button depends on the raw text parsing as OtpAuth, independent of the content
        // type checked above.
        val otp = OtpAuth.parse(barcode.text)
        if (otp != null) {
            binding.openOtp.visibility = View.VISIBLE
            binding.openOtp.setOnClickListener {
                startActivity(Intent(this, OtpActivity::class.java).putExtra("OTP_KEY", otp))
            }
        }
        // Mode 0 saves the picture and mode 1 the SVG text, matching render's modes.
        binding.saveImage.setOnClickListener { save(0) }
        binding.saveText.setOnClickListener { save(1) }

        // Rendering runs on the computation scheduler; on failure the preview is hidden instead of
        // showing an error.
        disposable.add(render(0).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap -> binding.preview.setImageBitmap(bitmap as android.graphics.Bitmap) },
                { binding.preview.visibility = View.GONE }))
    }

    override fun onDestroy() {
        // Clearing stops pending renders, saves and deletes from reaching the views of a destroyed
        // screen.
        disposable.clear()
        super.onDestroy()
    }

    /** The favourite item's icon for the current state. */
    fun showFavorite() {
        val item = binding.toolbar.menu.findItem(R.id.item_add_to_favorites)
        item.isChecked = parsedBarcode.isFavorite
        item.setIcon(if (parsedBarcode.isFavorite) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off)
    }

    /** Mode 0: the 640x640 picture; mode 1: the SVG text (PreviewSubscriber). */
    private fun render(mode: Int): Single<Any> =
        Single.create(PreviewSubscriber(barcode, mode))

    /** Saves the picture (mode 0) or the SVG text (mode 1) to a file; the outcome is shown as a toast. */
    fun save(mode: Int) {
        // Kind 17 writes the picture and kind 18 the SVG text; the handler gets this screen and
        // the mode.
        val writer = CallbackDispatcher(SaveImageHandler(this, mode), if (mode == 0) 17 else 18)
        // flatMap turns the rendered value into the writer's Completable and, once it completes,
        // emits that mode's file name. Rendering and writing run on io; the success (20) and error
        // (19) dispatchers run on the main thread.
        disposable.add(render(mode).flatMap { value -> (writer.apply(value) as Completable).toSingleDefault(SaveImageHandler.fileName(barcode, mode)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(SaveTextHandler(this, 0), 20), CallbackDispatcher(SaveImageHandler(this, 2), 19)))
    }

    /** Web search of the content with the chosen engine, or the one picked in SearchEngineDialog. */
    fun search() {
        val engine = SearchEngine.current(this)
        // ASK_EVERY_TIME opens the chooser dialog instead of searching. For any other engine, the
        // URL-encoded content is appended to its url prefix, so "a b" becomes "a%20b".
        if (engine == SearchEngine.ASK_EVERY_TIME) {
            SearchEngineDialog().show(supportFragmentManager, "")
        } else {
            startActivityIfExists(Intent.ACTION_VIEW, engine.url + Uri.encode(barcode.content))
        }
    }

    fun startActivityIfExists(action: String, uri: String) {
        val intent = Intent(action, Uri.parse(uri))
        // Without a matching app the user gets a toast instead of an ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(this, R.string.barcode_no_app, Toast.LENGTH_SHORT).show()
        }
    }

    private fun connectToWifi(wifi: WifiResult) {
        // Without a manager the method returns silently: no network is added and no toast appears.
        val manager = getWifiManager(this) ?: return
        // Examples: authType "WPA" counts as secured; "nopass" in any letter case, an empty string
        // or null counts as open.
        val secured = !wifi.authType.isNullOrEmpty() && !wifi.authType.equals("nopass", true)
        // From API 29 a network suggestion is offered. A null ssid or password becomes an empty
        // string, and hidden is set only when the field is exactly true.
        if (Build.VERSION.SDK_INT >= 29) {
            val suggestion = WifiNetworkSuggestion.Builder().setSsid(wifi.ssid ?: "").setIsHiddenSsid(wifi.hidden == true)
            if (secured) suggestion.setWpa2Passphrase(wifi.password ?: "")
            manager.addNetworkSuggestions(listOf(suggestion.build()))
        } else {
            @Suppress("DEPRECATION")
            val config = WifiConfiguration().apply {
                // The older API expects the SSID and passphrase in double quotes; an open network
                // gets KeyMgmt.NONE instead of a key.
                SSID = "\"${wifi.ssid}\""
                hiddenSSID = wifi.hidden == true
                if (secured) preSharedKey = "\"${wifi.password}\"" else allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            }
            @Suppress("DEPRECATION")
            manager.enableNetwork(manager.addNetwork(config), true)
        }
        Toast.makeText(this, R.string.barcode_wifi_added, Toast.LENGTH_SHORT).show()
    }

    /** Hands the event to the calendar app (SaveBarcodeTask, BarcodeSaver). */
    private fun addEvent(event: VEventResult) {
        // Missing times fall back: no start uses now, and no end uses the start, else now.
        // Example: start 1000 and no end give an event from 1000 to 1000 ms.
        val start = VEventResult.icalDateFormatter.format(java.util.Date(event.startDate ?: System.currentTimeMillis()))
        val end = VEventResult.icalDateFormatter.format(java.util.Date(event.endDate ?: event.startDate ?: System.currentTimeMillis()))
        val task = SaveBarcodeTask(this, event.summary, event.description, event.location, false, event.organizer, event.uid, start, end)
        // Success does nothing here; any error shows as a long toast with its message.
        disposable.add(N2.b(task, 0)
            .subscribe({}, { error -> Toast.makeText(this, getString(R.string.barcode_error, error.message), Toast.LENGTH_LONG).show() }))
    }

    /** Delete confirmed (ConfirmationDialogFragment): the code leaves history and the screen closes. */
    override fun onConfirmed() {
        val dao = Dependencies.barcodeDatabase(this)
        // The id is read on the main thread before the delete runs on io; finish waits until the
        // delete completes.
        val id = barcode.id
        disposable.add(Completable.fromAction { dao.delete(id) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ finish() }, { error -> Toast.makeText(this, error.toString(), Toast.LENGTH_LONG).show() }))
    }

    /**
     * describe makes one line per non-blank field and joins the lines with newlines. Example: a
     * WifiResult with ssid Home, authType WPA and no password gives two lines, Home and WPA. A
     * VCard with neither name gives a blank first entry, which is dropped. Event dates are
     * formatted from epoch milliseconds with dateFormatter.
     */
    companion object {
        /** The content as lines of its fields. */
        @JvmStatic
        fun describe(content: ParsedResult): String = when (content) {
            is VCardResult -> listOf(listOfNotNull(content.firstName, content.lastName).joinToString(" "),
                content.nickname, content.organization, content.title, content.phone, content.secondaryPhone,
                content.tertiaryPhone, content.email, content.secondaryEmail, content.tertiaryEmail,
                content.address, content.url)
            is EmailContent -> listOf(content.to, content.subject, content.body)
            is WifiResult -> listOf(content.ssid, content.authType, content.password)
            is VEventResult -> listOf(content.summary, content.location, content.description,
                content.startDate?.let { VEventResult.dateFormatter.format(java.util.Date(it)) },
                content.endDate?.let { VEventResult.dateFormatter.format(java.util.Date(it)) }, content.organizer)
            is TaskHolder -> listOf(content.searchText)
            else -> listOf(content.encoded)
        }.filter { !it.isNullOrBlank() }.joinToString("\n")
    }
}
