/*
 * Displays a one-time password for the OtpAuth passed in the OTP_KEY intent extra. onCreate checks
 * every required view by hand, marks the window secure, reads the extra and then calls
 * updateOtpDisplay, which sets up the type-specific UI and computes the current code. For "totp"
 * it subscribes an Rx countdown whose values reach showTime on the main thread and whose
 * disposable is kept in compositeDisposable, which onDestroy clears. For "hotp" it shows the
 * counter and the increase button. Any other type, or a blank secret, shows the otp_empty string.
 */
package com.norrinex.qrcodescannerpro.feature.barcode.otp

import io.reactivex.Flowable
import reactive.ReactiveSource
import org.apache.commons.codec.binary.Base32
import dev.turingcomplete.kotlinonetimepassword.HmacOneTimePasswordConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.ObjectHelper
import observers.CallbackDisposable
import operators.ConcatArray
import operators.ConcatMap
import operators.Interval
import operators.Just
import operators.MapOperator
import operators.Subscriber
import operators.Take
import scan.parser.ParserHelper
import base.BaseActivity
import otpview.ActivityAction
import otpview.ClickListener
import otpview.CounterMapper
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.dispatch.ActivityBinding
import app.dispatch.CallbackDispatcher
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.rxutil.RxUtils
import com.google.android.gms.internal.measurement.b
import com.google.android.material.appbar.AppBarLayout
import com.norrinex.qrcodescannerpro.R
import functions.MappingFunction
import schema.OtpAuth
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordConfig
import insets.InsetsHelper
import java.util.concurrent.TimeUnit
import io.reactivex.exceptions.Exceptions

class OtpActivity : BaseActivity() {

    private lateinit var binding: ActivityBinding

    /**
     * Holds the countdown subscriptions; each TOTP pass through updateOtpDisplay adds one, and
     * onDestroy disposes them all.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set in onCreate before updateOtpDisplay runs; reading it earlier throws.
     */
    lateinit var otp: OtpAuth
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_barcode_otp, null, false)
        // id tracks the view being looked up, so the final throw names the first missing one.
        var id = R.id.app_bar_layout
        if (ViewBindings.findChildViewById<AppBarLayout>(view, id) != null) {
            id = R.id.button_increase_counter
            val button = ViewBindings.findChildViewById<Button>(view, id)
            if (button != null) {
                val root = view as CoordinatorLayout
                id = R.id.scroll_view
                if (ViewBindings.findChildViewById<NestedScrollView>(view, id) != null) {
                    id = R.id.text_view_counter
                    val counterTextView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (counterTextView != null) {
                        id = R.id.text_view_otp
                        val codeTextView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (codeTextView != null) {
                            id = R.id.text_view_timer
                            val timerTextView = ViewBindings.findChildViewById<TextView>(view, id)
                            if (timerTextView != null) {
                                id = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                                if (toolbar != null) {
                                    // Later casts read firstView as the button, secondView as the
                                    // root, and thirdView to sixthView as counter text, code text,
                                    // timer text and toolbar.
                                    binding = ActivityBinding(root, button, root, counterTextView, codeTextView, timerTextView, toolbar, 2)
                                    setContentView(root)

                                    InsetsHelper.applyInsets(binding.secondView as CoordinatorLayout, 5)

                                    val window = window
                                    // FLAG_SECURE keeps the window content out of screenshots and
                                    // non-secure displays while the code is shown.
                                    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

                                    val extraObject: Any? = intent?.getSerializableExtra("OTP_KEY")
                                    // Throws if the extra is absent or not an OtpAuth, ending
                                    // onCreate before any code is shown.
                                    otp = extraObject as OtpAuth
                                    // Handle back navigation
                                    (binding.sixthView as Toolbar).setNavigationOnClickListener(ClickListener(this, 1))
                                    (binding.firstView as Button).setOnClickListener(ClickListener(this, 0))
                                    updateOtpDisplay()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * For TOTP, starts a per-second countdown to the next time step (a zero period has none). For
     * HOTP, shows the counter and button. Then fills in the current code.
     */
    fun updateOtpDisplay() {
        val type = otp.type
        // Types other than "totp" and "hotp" skip this block and get neither timer nor counter;
        // the HOTP counter text shows 0 when none is stored.
        when (type) {
            "totp" -> if (otp.period != 0L) {
                (binding.fifthView as TextView).visibility = View.VISIBLE
                // A null period passed the check above and falls back to 30 seconds here.
                val period = otp.period ?: 30L
                // Seconds left until the current time step ends
                val secondsUntilNextStep = period - System.currentTimeMillis() / 1000 % period
                val unit = TimeUnit.SECONDS
                val scheduler = Schedulers.computation()
                ObjectHelper.requireNonNull(unit, "unit is null")
                ObjectHelper.requireNonNull(scheduler, "scheduler is null")
                // Both max calls yield 1, so the interval first fires after one second and then
                // every second on the computation scheduler.
                val initialDelay = Math.max(0L, 1L)
                val tickPeriod = Math.max(0L, 1L)
                val interval = Interval(initialDelay, tickPeriod, unit, scheduler)
                val ticks = MapOperator(interval, CallbackDispatcher(MappingFunction(2), 14), 1)
                if (secondsUntilNextStep < 0L) {
                    throw IllegalArgumentException("count >= 0 required but it was $secondsUntilNextStep")
                }
                // Take ends the ticks after secondsUntilNextStep items, so with 20 seconds left
                // the stream stops after 20 ticks.
                val limited = Take(ticks, secondsUntilNextStep)
                // Each limited tick is mapped again with CounterMapper, built from the same
                // starting count.
                val countdown = MapOperator(limited, CallbackDispatcher(CounterMapper(secondsUntilNextStep), 15), 1)
                // Just emits the full remaining count first, so the timer text appears at once
                // instead of after the first one-second tick.
                val sources = arrayOf<ReactiveSource>(Just(secondsUntilNextStep), countdown)
                // Concatenation keeps that first value ahead of the countdown; observeOn moves
                // delivery to the main thread because showTime writes to a TextView.
                val source = ConcatMap(ConcatArray(sources, 1), Flowable.bufferSize())
                    .observeOn(AndroidSchedulers.mainThread())
                val action = ActivityAction(this, 0)
                // showTime is wrapped as the per-value callback, and this same disposable is later
                // added to compositeDisposable so the subscription can be cancelled.
                val disposable = CallbackDisposable(CallbackDispatcher(this::showTime, 16))
                // Fatal errors are rethrown by throwIfFatal; any other failure is reported through
                // RxUtils.reportError before being wrapped.
                try {
                    source.subscribeActual(Subscriber(disposable, action))
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    // Only a NullPointerException may leave the subscription call
                    Exceptions.throwIfFatal(e)
                    RxUtils.reportError(e)
                    val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                    wrapped.initCause(e)
                    throw wrapped
                }

                // Added after subscribing; onDestroy's clear disposes it, stopping further
                // showTime calls.
                compositeDisposable.add(disposable)
            }
            "hotp" -> {
                (binding.firstView as Button).visibility = View.VISIBLE
                (binding.thirdView as TextView).visibility = View.VISIBLE
                (binding.thirdView as TextView).text = getString(
                    R.string.hotp_counter,
                    (otp.counter ?: 0L).toString())

            }
        }

        val base32 = otp.secret

        // A null or blank secret leaves srcKey null, which later shows otp_empty; otherwise Apache
        // Commons Codec decodes it from Base32.
        val srcKey: ByteArray? = if (base32 != null && base32.isNotBlank()) {
            Base32().decode(base32)
        } else {
            null
        }

        var code: String? = null
        if (srcKey != null) {
            val algorithm = ParserHelper.toAlgorithm(otp.algorithm)
            // Missing digits default to 6, just as a missing counter and period default to 0 and
            // 30 below.
            val digits = otp.digits ?: 6

            val counter = otp.counter ?: 0L
            val period = otp.period ?: 30L
            val type = otp.type
            if (type == "totp") {
                // period is taken in seconds; the key and this config go to b, and p is then
                // called with the step count.
                val config = TimeBasedOneTimePasswordConfig(period, TimeUnit.SECONDS, digits, algorithm)
                val token = b(srcKey, config, 16, false)
                val currentTimeMillis = System.currentTimeMillis()
                val timeStep = config.timeStep
                // Counts whole time steps since the epoch: a 30-second step is 30000 ms, so at
                // 1,000,000 ms the count is floor(33.3) = 33. A zero step yields 0 instead of
                // dividing by zero.
                val count = if (timeStep != 0L) {
                    Math.floor(
                        currentTimeMillis.toDouble()
                                / TimeUnit.MILLISECONDS.convert(
                            timeStep,
                            config.timeStepUnit,
                        ),
                    ).toLong()
                } else {
                    0L
                }
                code = token.p(count)
            } else if (type == "hotp") {
                // HOTP passes the stored counter, 0 when absent, where TOTP passes the time-step
                // count.
                val config = HmacOneTimePasswordConfig(digits, algorithm)
                code = b(srcKey, config, 16, false).p(counter)
            }
        }

        // Reached with a null code when there is no key or the type is neither "totp" nor "hotp".
        if (code == null) {
            code = getString(R.string.otp_empty)
        }
        (binding.fourthView as TextView).text = code
    }

    /**
     * Runs on the main thread because of observeOn and puts the remaining seconds into the
     * next_step string on the timer view.
     */
    private fun showTime(value: Long) {
        (binding.fifthView as TextView).text = getString(R.string.next_step, value.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every added countdown subscription, so no further ticks reach showTime.
        compositeDisposable.clear()
    }
}
