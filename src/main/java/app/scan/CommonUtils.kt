package app.scan

import android.content.Context
import android.net.MailTo
import android.os.StrictMode
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.room.Room
import barcode.store.BarcodeDao
import barcode.store.DatabaseHolder
import barcode.store.Migration1To2
import com.google.android.gms.internal.ads.kc
import com.google.android.gms.internal.measurement.b
import com.norrinex.qrcodescannerpro.usecase.BarcodeDatabaseFactory
import logging.ErrorLogger
import qr.parse.EmailContent
import scan.parser.ParserHelper
import java.math.BigDecimal
import java.util.concurrent.Callable

abstract class CommonUtils {
    abstract fun onTextDecoded(text: String)

    companion object {
        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts 2 through 36 inclusive, so 1 or 37 throws IllegalArgumentException.
            require(!(2 > radix || radix >= 37)) {
                "radix $radix was not in valid range ${IntRange(2, 36)}"
            }
        }

        @JvmStatic
        fun charsEqual(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
            if (c1 == c2) {
                return true
            }

            if (!ignoreCase) {
                return false
            }

            val upperCase1 = c1.uppercaseChar()
            val upperCase2 = c2.uppercaseChar()

            // Both the uppercase forms and their lowercase forms are compared, since some
            // characters have uppercase mappings that differ while their lowercase mappings agree.
            return upperCase1 == upperCase2 || upperCase1.lowercaseChar() == upperCase2.lowercaseChar()
        }

        /**
         * Returns the shared barcode database, creating it on first use.
         * @return The BarcodeDao instance.
         */
        @JvmStatic fun getBarcodeDatabase(activity: AppCompatActivity): BarcodeDao {
            // This cache is shared with getBarcodeDatabaseFromFragment through DatabaseHolder.dao.
            // Both builders must keep the same name, class and migrations so either path opens the
            // same database.
            var dao = DatabaseHolder.dao
            if (dao == null) {
                // The application context keeps the database from holding on to the activity.
                dao = Room.databaseBuilder(
                    activity.applicationContext,
                    BarcodeDatabaseFactory::class.java, "db"
                )
                    .addMigrations(Migration1To2(1, 2))
                    .build()
                    .barcodeDao()
                DatabaseHolder.dao = dao
            }
            // Non-null here, being either the cached value or the one just built.
            return dao!!
        }

        /** Fragment callers (CodeListFragment, TabsFragment) reach the fragment variant. */
        @JvmStatic fun getBarcodeDatabase(fragment: Fragment): BarcodeDao = fragment.getBarcodeDatabaseFromFragment()

        /**
         * Returns the shared barcode database from a fragment, creating it on first use.
         * @return The BarcodeDao instance.
         */
        @JvmStatic fun Fragment.getBarcodeDatabaseFromFragment(): BarcodeDao {
            // requireContext throws IllegalStateException if the fragment is not attached.
            val ctx = requireContext()
            var dao = DatabaseHolder.dao
            if (dao == null) {
                dao = Room.databaseBuilder(
                    ctx.applicationContext,
                    BarcodeDatabaseFactory::class.java, "db"
                )
                    .addMigrations(Migration1To2(1, 2))
                    .build()
                    .barcodeDao()
                DatabaseHolder.dao = dao
            }

            return dao
        }

        /**
         * Return the shared measurement helper, creating it on first use.
         * @param activity the activity whose application context is used.
         * @return the measurement helper.
         */
        @JvmStatic
        fun getMeasurementHelper(activity: AppCompatActivity): b {
            // Cached in b.B_3 and shared with getMeasurementHelperFromFragment, so it is built
            // only once, with the application context.
            var helper = b.B_3
            if (helper == null) {
                helper = b(activity.applicationContext, 14)
                b.B_3 = helper
            }
            return helper
        }

        /**
         * Return the shared measurement helper for the given fragment, creating it on first use.
         * @return the measurement helper.
         */
        @JvmStatic
        fun Fragment.getMeasurementHelperFromFragment(): b {
            val ctx = requireContext()
            var helper = b.B_3
            if (helper == null) {
                helper = b(ctx.applicationContext, 14)
                b.B_3 = helper
            }
            return helper
        }

        @JvmStatic
        fun parseEmailContent(text: String): EmailContent? {
            // If the QR Code starts with MATMSG, parses as MATMSG.
            // Else if something that matches mailto URI scheme, parse it as MailTo form
            // Anything else yields null
            return if (text.startsWith("MATMSG:", true)) {
                // MATMSG FORM
                var to: String? = null
                var subject: String? = null
                var body: String? = null
                // Remove the MATMSG: prefix
                val processedText = ParserHelper.stripPrefix(text, "MATMSG:")

                // Split by semicolon and process each part
                for (part in processedText.split(";")) {
                            // Fields are separated by ';' and matched by prefix, with SUB and BODY
                            // compared case-insensitively. Unknown fields and empty parts are
                            // ignored, and a repeated field keeps its last value.
                            when {
                                ParserHelper.hasPrefix(part, "TO:") -> to = ParserHelper.stripPrefix(part, "TO:")
                                part.startsWith("SUB:", true) -> subject =
                                     ParserHelper.stripPrefix(part, "SUB:")

                                part.startsWith("BODY:", true) -> body =
                                    ParserHelper.stripPrefix(part, "BODY:")
                            }
                }
                // Missing fields stay null, so "MATMSG:" alone still yields non-null content.
                EmailContent(to, subject, body)
            } else if (text.startsWith("mailto:", true)) {
                // MAILTO FORM
                // Parse the mailto scheme with Android's MailTo
                try {
                    val mailtoUri = MailTo.parse(text)
                    EmailContent(mailtoUri.to, mailtoUri.subject, mailtoUri.body)
                } catch (e: Exception) {
                    // A malformed mailto payload is treated like a non-email one and yields null.
                    null // Handle invalid Mailto URI
                }
            } else {
                // Not an e-mail payload
                null
            }
        }

        // Parses chars[0 until length] as an optional sign, digits with at most one '.', and an
        // optional e/E exponent with its own sign. Other characters are not checked here, so bad
        // digits fail later with NumberFormatException. For "12.345e2" the dot is at 2 and the
        // marker at 6, giving scale 3 - 2 = 1 and a value of 1200 + 34.5 = 1234.5.
        @JvmStatic
        fun parseBigDecimal(chars: CharArray, length: Int, maxDigitsFastParsing: Int): BigDecimal {
            var dotIdx = -1
            var expMarkIdx = -1
            var scale = 0
            var signPresent = false
            var signExpPresent = false
            var expIdx: Int
            var valueLength = length

            // Validate the format of the represented value
            var index = 0
            var startIdx = 0
            var sign = 1

            while (index < valueLength) {
                val c = chars[index]

                when (c) {
                    'e', 'E' -> {
                        if (expMarkIdx >= 0) {
                            throw NumberFormatException("Multiple exponent markers")
                        }

                        expMarkIdx = index
                    }
                    '.' -> {
                        if (dotIdx >= 0) {
                            throw NumberFormatException("Multiple decimal points")
                        }

                        dotIdx = index
                    }
                    '-' -> {
                        // A sign after the exponent marker belongs to the exponent and is left for
                        // toInt to read.
                        if (expMarkIdx < 0) {
                            if (signPresent) {
                                throw NumberFormatException("Multiple signs in number")
                            }

                            signPresent = true
                            // Digit parsing starts after the sign, and the sign itself is applied
                            // by negate at the end.
                            startIdx = index + 1
                            sign = -1
                        } else {
                            if (signExpPresent) {
                                throw NumberFormatException("Multiple signs in exponent")
                            }

                            signExpPresent = true
                        }
                    }
                    '+' -> {
                        if (expMarkIdx < 0) {
                            if (signPresent) {
                                throw NumberFormatException("Multiple signs in number")
                            }

                            signPresent = true
                            startIdx = index + 1
                        } else {
                            if (signExpPresent) {
                                throw NumberFormatException("Multiple signs in exponent")
                            }

                            signExpPresent = true
                        }
                    }
                    else                                  -> {
                        // Only digits between the dot and the exponent marker count toward the
                        // scale.
                        if (dotIdx >= 0 && expMarkIdx == -1) {
                            ++scale
                        }
                    }
                }
                ++index
            }

            // Parse the exponent
            expIdx = 0

            if (expMarkIdx >= 0) {
                // The exponent runs from after the marker to the end of the value
                expIdx =
                    String(chars, expMarkIdx + 1, valueLength - expMarkIdx - 1)
                        .toInt()
                // This is computed in Long so the scale cannot wrap. Scale 0 with exponent
                // -2147483648 gives 2147483648 and is rejected.
                val longScale = scale - expIdx.toLong()

                if (longScale > Int.MAX_VALUE || longScale < Int.MIN_VALUE) {
                    throw NumberFormatException(
                        "Scale out of range: $longScale while adjusting scale $scale to exponent $expIdx"
                    )
                }

                // Correcting the scale
                scale = longScale.toInt()
                // From here on valueLength ends at the marker, so mantissa parsing never sees the
                // exponent.
                valueLength = expMarkIdx
            }

            // Parsing the value itself
            val result =
                if (dotIdx >= 0) {
                    // Integer digits are shifted by the exponent, and fraction digits by the
                    // exponent minus their count, so "1.5e-3" adds 1e-3 and 5e-4.
                    parseDecimalDigits(chars, startIdx, dotIdx - startIdx, expIdx, maxDigitsFastParsing)
                        .add(
                            parseDecimalDigits(
                                chars,
                                dotIdx + 1,
                                valueLength - dotIdx - 1,
                                expIdx - (valueLength - dotIdx - 1),
                                maxDigitsFastParsing
                            )
                        )
                } else {
                    parseDecimalDigits(chars, startIdx, valueLength - startIdx, expIdx, maxDigitsFastParsing)
                }

            // setScale gets no rounding mode, so it throws ArithmeticException if digits would be
            // lost. The scale is the fraction-digit count minus the exponent, which matches the
            // digits parsed.
            return (if (scale == 0) result else result.setScale(scale))
                .let { if (sign < 0) it.negate() else it }
        }

        /**
         * A helper method used to parse unscaled decimal digits and return a BigDecimal value.
         *
         * @param chars unscaled string representation.
         * @param offset offset of the first digit.
         * @param digits number of digits.
         * @param exp exponent.
         * @param maxDigitsFastParsing maximum number of digits for the fast parsing.
         * @return BigDecimal.
         */
        @JvmStatic
        fun parseDecimalDigits(
            chars: CharArray, offset: Int, digits: Int, exp: Int, maxDigitsFastParsing: Int
        ): BigDecimal {
            // Digit runs longer than maxDigitsFastParsing are split in two and parsed recursively,
            // with the leading half shifted by the trailing half's length. For example, "123456"
            // with a limit of 4 becomes 123 scaled by 10^3 plus 456.
            if (digits > maxDigitsFastParsing) {
                val lastDigits = digits / 2
                return parseDecimalDigits(
                    chars,
                    offset,
                    lastDigits,
                    exp + (digits - lastDigits),
                    maxDigitsFastParsing
                )
                    .add(
                        parseDecimalDigits(
                            chars,
                            offset + lastDigits,
                            digits - lastDigits,
                            exp,
                            maxDigitsFastParsing
                        )
                    )
            }

            // An empty run, as in ".5" or "5.", contributes zero instead of reaching the
            // BigDecimal constructor.
            return if (digits == 0) {
                BigDecimal.ZERO
            } else {
                BigDecimal(chars, offset, digits).scaleByPowerOfTen(exp)
            }
        }

        /**
         * Runs the given callable with a thread policy that permits disk reads and writes,
         * restoring the previous policy afterwards.
         *
         * @param context used to report exceptions thrown by the callable
         * @param callable callable that will be run.
         * @return the callable's result, or null if it threw.
         */
        @JvmStatic
        fun <T> runWithLaxStrictMode(context: Context, callable: Callable<T>): T? {
            // Throwable is caught, including errors, so a null return means either failure or a
            // null result from the callable.
            try {
                // Builder(oldPolicy) keeps every existing rule and only adds disk read and write
                // permission.
                val oldPolicy = StrictMode.getThreadPolicy()
                try {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder(oldPolicy).permitDiskReads().permitDiskWrites().build()
                    )
                    return callable.call()
                } finally {
                    // The captured policy is restored even when the callable throws, so the
                    // relaxed policy never outlives the call.
                    StrictMode.setThreadPolicy(oldPolicy)
                }
            } catch (e: Throwable) {
                ErrorLogger.logError("Unexpected exception.", e)
                kc.a(context).b("StrictModeUtil.runWithLaxStrictMode", e)
                return null
            }
        }
    }
}
