/*
 * Opens OtpActivity with an OtpAuth and reads the code, counter and timer texts. HOTP is checked
 * against fixed six-digit codes for counters 0 to 4, with each button click advancing the counter
 * by one. TOTP is checked against eight-digit codes for SHA1, SHA256 and SHA512 keys. The
 * countdown test replaces the Rx computation scheduler with a TestScheduler, so seconds pass only
 * when the test advances it. tearDown resets the plugins so later tests get real schedulers.
 */
package com.norrinex.qrcodescannerpro.feature.barcode

import android.widget.TextView
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.barcode.otp.OtpActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.apache.commons.codec.binary.Base32
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import schema.OtpAuth
import java.util.concurrent.TimeUnit

/** Job 3: the one-time password screen, opened with an OtpAuth under "OTP_KEY". */
@RunWith(RobolectricTestRunner::class)
class OtpActivityTest {
    /**
     * The 20-byte ASCII key, Base32-encoded because OtpAuth carries its secret in that form.
     */
    private val sha1Key = Base32().encodeAsString("12345678901234567890".toByteArray())

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open(otp: OtpAuth) = CodeScreenSupport.launch(OtpActivity::class.java, "OTP_KEY", otp).get()

    private val OtpActivity.code get() = findViewById<TextView>(R.id.text_view_otp)!!.text.toString()
    private val OtpActivity.counter get() = findViewById<TextView>(R.id.text_view_counter)!!.text.toString()
    private val OtpActivity.timer get() = findViewById<TextView>(R.id.text_view_timer)!!.text.toString()

    @Test
    fun hotpShowsTheRfc4226CodesAndTheButtonMovesTheCounterOn() {
        // Null algorithm, digits and period leave the screen's defaults, which give six-digit
        // codes.
        val activity = open(OtpAuth("hotp", "bob", null, sha1Key, null, null, null, null))
        assertEquals(listOf("755224", "Counter: 0"), listOf(activity.code, activity.counter))
        for (expected in listOf("287082", "359152", "969429", "338314")) {
            activity.findViewById<android.view.View>(R.id.button_increase_counter)!!.performClick()
            assertEquals(expected, activity.code)
        }
        assertEquals("Counter: 4", activity.counter)
    }

    @Test
    fun totpShowsTheRfc6238CodesForEachAlgorithm() {
        // A 10^9 s step puts every time from 2001 to 2033 in step T = 1, the step of the RFC's first vectors (59 s).
        val keys = mapOf("SHA1" to "12345678901234567890", "SHA256" to "12345678901234567890123456789012",
            "SHA512" to "1234567890".repeat(6) + "1234")
        val expected = mapOf("SHA1" to "94287082", "SHA256" to "46119246", "SHA512" to "90693936")
        for ((algorithm, key) in keys) {
            val secret = Base32().encodeAsString(key.toByteArray())
            // The key length follows the hash: 20 bytes for SHA1, 32 for SHA256 and 64 for SHA512.
            assertEquals(expected[algorithm], open(OtpAuth("totp", "bob", null, secret, algorithm, 8, 1_000_000_000L, null)).code)
        }
    }

    @Test
    fun totpCountsDownEverySecondAndStartsTheNextStepAtItsEnd() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // A 30 s period with the default algorithm and digits gives a six-digit code.
        val activity = open(OtpAuth("totp", "bob", null, sha1Key, null, null, 30L, null))
        ShadowLooper.idleMainLooper()
        // The first count depends on where the real clock falls in the step, so only its range is
        // checked.
        val start = activity.timer.removePrefix("Next code in ").removeSuffix(" s").toLong()
        assertTrue(start in 1..30)
        assertEquals(6, activity.code.length)
        // Each advanced second must lower the displayed count by one.
        for (left in start - 1 downTo 1) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            ShadowLooper.idleMainLooper()
            assertEquals("Next code in $left s", activity.timer)
        }
        // 0 reached: the step's code is renewed and the next countdown starts from a full step
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        ShadowLooper.idleMainLooper()
        assertTrue(activity.timer, activity.timer.removePrefix("Next code in ").removeSuffix(" s").toLong() in 1..30)
    }

    @Test
    fun aBlankOrMissingSecretShowsOtpEmpty() {
        // A blank secret and a null secret both show the no-secret message instead of a code.
        assertEquals("No secret in this code", open(OtpAuth("totp", "bob", null, " ", null, null, null, null)).code)
        assertEquals("No secret in this code", open(OtpAuth("hotp", "bob", null, null, null, null, null, null)).code)
    }
}
