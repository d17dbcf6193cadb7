/*
 * Collects static helpers for several unrelated jobs: a table that scores converting one boxed
 * numeric or scan value class into another, argument checks that throw ValidationException, string
 * and EditText helpers, routing of stray reactive errors to a global handler or the thread's
 * uncaught-exception handler, parsing vCard text into a VCardResult, sampling a grid of bits from
 * a BitMatrix through a nine-coefficient mapping, and builders for Component instances and
 * coroutine completion. The only shared state is the volatile errorHandler, which reportError
 * reads on every call. No method needs another to be called first; normalize builds on
 * toLowerCaseSafe, and the rest stand alone.
 */
package app.rxutil

import android.content.Context
import android.widget.EditText
import app.checks.Preconditions
import app.component.Component
import app.component.Dependency
import app.component.TypeRef
import app.context.ContextProvider
import app.coroutine.Failure
import app.coroutine.Sentinels
import app.coroutine.Value
import app.coroutine.ValueHolder
import app.dispatch.CallbackDispatcher
import app.dispatch.ContextFactory
import io.reactivex.exceptions.UndeliverableException
import scan.parser.ParserHelper
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.ProtocolViolationException
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.ExceptionHelper
import app.scan.BigIntValue
import app.scan.ByteRangeBigInt
import app.scan.ByteRangeDouble
import app.scan.ByteRangeFloat
import app.scan.ByteRangeInt
import app.scan.ByteRangeLong
import app.scan.DecimalValue
import app.scan.DoubleValue
import app.scan.FloatRangeBigInt
import app.scan.FloatRangeDouble
import app.scan.FloatValue
import app.scan.IntRangeBigInt
import app.scan.IntRangeDouble
import app.scan.LongRangeBigInt
import app.scan.LongRangeDouble
import app.scan.LongValue
import app.scan.ShortRangeBigInt
import app.scan.ShortRangeDouble
import app.scan.ShortRangeFloat
import app.scan.ShortRangeInt
import app.scan.ShortRangeLong
import app.scan.ShortValue
import io.reactivex.Scheduler
import app.scope.Coroutine
import app.version.LibraryVersion
import com.google.zxing.common.BitMatrix
import ezvcard.Ezvcard
import java.math.BigDecimal
import java.math.BigInteger
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import qr.parse.VCardResult
import com.google.zxing.NotFoundException

object RxUtils {

    /**
     * Marks that no conversion applies; at Int.MAX_VALUE it is larger than every finite cost in
     * the table, the largest of which is 45001 (BigDecimal to Byte).
     */
    private const val INFINITY_COST = Int.MAX_VALUE

    // Cost of converting a value of type `from` into type `to`; INFINITY_COST when no conversion applies
    @JvmStatic
    fun typeCastCost(from: Class<*>, to: Class<*>): Int =
        if (to === from) 0
        else if (to === Int::class.javaObjectType) {
            // Both tests compare Class objects, and Class equality is identity, so only these
            // exact boxed classes match; a subclass falls to else, and a primitive class such as
            // int.class matches no branch at all, so it costs INFINITY_COST. Example: from
            // java.lang.Byte to java.lang.Integer lands here and returns 10003, while from
            // java.lang.Long returns INFINITY_COST.
            when (from) {
                DecimalValue::class.java -> 31003
                BigDecimal::class.java -> 41003
                Long::class.javaObjectType -> INFINITY_COST
                Double::class.javaObjectType -> INFINITY_COST
                Float::class.javaObjectType -> INFINITY_COST
                Byte::class.javaObjectType -> 10003
                BigInteger::class.java -> INFINITY_COST
                LongValue::class.java -> 21003
                DoubleValue::class.java -> INFINITY_COST
                FloatRangeDouble::class.java -> 22003
                IntRangeDouble::class.java -> 22003
                LongRangeDouble::class.java -> INFINITY_COST
                // ByteRangeInt and ShortRangeInt both map to Int at 0, the same score as an
                // identical class.
                ByteRangeInt::class.java -> 0
                ByteRangeDouble::class.java -> 22003
                ByteRangeLong::class.java -> 21003
                Short::class.javaObjectType -> 10003
                ShortRangeLong::class.java -> 21003
                ShortValue::class.java -> 10003
                FloatValue::class.java -> 21003
                ByteRangeFloat::class.java -> 21003
                ShortRangeFloat::class.java -> 21003
                IntRangeBigInt::class.java -> 16003
                LongRangeBigInt::class.java -> INFINITY_COST
                BigIntValue::class.java -> INFINITY_COST
                FloatRangeBigInt::class.java -> INFINITY_COST
                ByteRangeBigInt::class.java -> 16003
                ShortRangeInt::class.java -> 0
                ShortRangeDouble::class.java -> 22003
                ShortRangeBigInt::class.java -> 16003
                else -> INFINITY_COST
            }
        }
        else if (to === Long::class.javaObjectType) {
            // For a Long target, LongValue, ByteRangeLong and ShortRangeLong score 0 and Int, Byte
            // and Short score 10004, while Double, Float, BigInteger and DoubleValue stay at
            // INFINITY_COST.
            when (from) {
                Int::class.javaObjectType -> 10004
                DecimalValue::class.java -> 31004
                BigDecimal::class.java -> 41004
                Double::class.javaObjectType -> INFINITY_COST
                Float::class.javaObjectType -> INFINITY_COST
                Byte::class.javaObjectType -> 10004
                BigInteger::class.java -> INFINITY_COST
                LongValue::class.java -> 0
                DoubleValue::class.java -> INFINITY_COST
                FloatRangeDouble::class.java -> 21004
                IntRangeDouble::class.java -> 21004
                LongRangeDouble::class.java -> 21004
                ByteRangeInt::class.java -> 10004
                ByteRangeDouble::class.java -> 21004
                ByteRangeLong::class.java -> 0
                Short::class.javaObjectType -> 10004
                ShortRangeLong::class.java -> 0
                ShortValue::class.java -> 10004
                FloatValue::class.java -> 21004
                ByteRangeFloat::class.java -> 21004
                ShortRangeFloat::class.java -> 21004
                IntRangeBigInt::class.java -> 15004
                LongRangeBigInt::class.java -> 15004
                BigIntValue::class.java -> INFINITY_COST
                FloatRangeBigInt::class.java -> INFINITY_COST
                ByteRangeBigInt::class.java -> 15004
                ShortRangeInt::class.java -> 10004
                ShortRangeDouble::class.java -> 21004
                ShortRangeBigInt::class.java -> 15004
                else -> INFINITY_COST
            }
        }
        else if (to === Double::class.javaObjectType) {
            // For a Double target, every listed source except BigInteger is finite; DoubleValue
            // and the Double-range classes score 0, Float scores 10007 and Long scores 30007, so
            // coming from Float is cheaper than coming from Long.
            when (from) {
                Int::class.javaObjectType -> 20007
                DecimalValue::class.java -> 32007
                BigDecimal::class.java -> 32007
                Long::class.javaObjectType -> 30007
                Float::class.javaObjectType -> 10007
                Byte::class.javaObjectType -> 20007
                BigInteger::class.java -> INFINITY_COST
                LongValue::class.java -> 21007
                DoubleValue::class.java -> 0
                FloatRangeDouble::class.java -> 0
                IntRangeDouble::class.java -> 0
                LongRangeDouble::class.java -> 0
                ByteRangeInt::class.java -> 20007
                ByteRangeDouble::class.java -> 0
                ByteRangeLong::class.java -> 21007
                Short::class.javaObjectType -> 20007
                ShortRangeLong::class.java -> 21007
                ShortValue::class.java -> 20007
                FloatValue::class.java -> 10007
                ByteRangeFloat::class.java -> 10007
                ShortRangeFloat::class.java -> 10007
                IntRangeBigInt::class.java -> 20007
                LongRangeBigInt::class.java -> 30007
                BigIntValue::class.java -> 20007
                FloatRangeBigInt::class.java -> 20007
                ByteRangeBigInt::class.java -> 20007
                ShortRangeInt::class.java -> 20007
                ShortRangeDouble::class.java -> 0
                ShortRangeBigInt::class.java -> 20007
                else -> INFINITY_COST
            }
        }
        else if (to === Float::class.javaObjectType) {
            // For a Float target, Double and BigInteger are the only listed sources at
            // INFINITY_COST; FloatValue, ByteRangeFloat and ShortRangeFloat score 0.
            when (from) {
                Int::class.javaObjectType -> 30006
                DecimalValue::class.java -> 33006
                BigDecimal::class.java -> 33006
                Long::class.javaObjectType -> 40006
                Double::class.javaObjectType -> INFINITY_COST
                Byte::class.javaObjectType -> 20006
                BigInteger::class.java -> INFINITY_COST
                LongValue::class.java -> 30006
                DoubleValue::class.java -> 30006
                FloatRangeDouble::class.java -> 23006
                IntRangeDouble::class.java -> 30006
                LongRangeDouble::class.java -> 40006
                ByteRangeInt::class.java -> 24006
                ByteRangeDouble::class.java -> 23006
                ByteRangeLong::class.java -> 24006
                Short::class.javaObjectType -> 20006
                ShortRangeLong::class.java -> 24006
                ShortValue::class.java -> 20006
                FloatValue::class.java -> 0
                ByteRangeFloat::class.java -> 0
                ShortRangeFloat::class.java -> 0
                IntRangeBigInt::class.java -> 30006
                LongRangeBigInt::class.java -> 40006
                BigIntValue::class.java -> 40006
                FloatRangeBigInt::class.java -> 24006
                ByteRangeBigInt::class.java -> 24006
                ShortRangeInt::class.java -> 24006
                ShortRangeDouble::class.java -> 23006
                ShortRangeBigInt::class.java -> 24006
                else -> INFINITY_COST
            }
        }
        else if (to === Byte::class.javaObjectType) {
            // Byte itself has no entry because the to === from test already returned 0 for it. The
            // finite costs here belong only to DecimalValue, BigDecimal, ShortValue and the
            // Byte-range classes; for example, ByteRangeBigInt gives 18001.
            when (from) {
                Int::class.javaObjectType -> INFINITY_COST
                DecimalValue::class.java -> 35001
                BigDecimal::class.java -> 45001
                Long::class.javaObjectType -> INFINITY_COST
                Double::class.javaObjectType -> INFINITY_COST
                Float::class.javaObjectType -> INFINITY_COST
                BigInteger::class.java -> INFINITY_COST
                LongValue::class.java -> INFINITY_COST
                DoubleValue::class.java -> INFINITY_COST
                FloatRangeDouble::class.java -> INFINITY_COST
                IntRangeDouble::class.java -> INFINITY_COST
                LongRangeDouble::class.java -> INFINITY_COST
                ByteRangeInt::class.java -> 22001
                ByteRangeDouble::class.java -> 25001
                ByteRangeLong::class.java -> 23001
                Short::class.javaObjectType -> INFINITY_COST
                ShortRangeLong::class.java -> INFINITY_COST
                ShortValue::class.java -> 21001
                FloatValue::class.java -> INFINITY_COST
                ByteRangeFloat::class.java -> 23001
                ShortRangeFloat::class.java -> INFINITY_COST
                IntRangeBigInt::class.java -> INFINITY_COST
                LongRangeBigInt::class.java -> INFINITY_COST
                BigIntValue::class.java -> INFINITY_COST
                FloatRangeBigInt::class.java -> INFINITY_COST
                ByteRangeBigInt::class.java -> 18001
                else -> INFINITY_COST
            }
        }
        else if (to === Short::class.javaObjectType) {
            // Short is likewise covered by the identity test. ShortValue scores 0 and Byte 10002,
            // while Int, Long, LongValue, FloatValue and every big-integer class except
            // ByteRangeBigInt and ShortRangeBigInt stay at INFINITY_COST.
            when (from) {
                Int::class.javaObjectType -> INFINITY_COST
                DecimalValue::class.java -> 34002
                BigDecimal::class.java -> 44002
                Long::class.javaObjectType -> INFINITY_COST
                Double::class.javaObjectType -> INFINITY_COST
                Float::class.javaObjectType -> INFINITY_COST
                Byte::class.javaObjectType -> 10002
                BigInteger::class.java -> INFINITY_COST
                LongValue::class.java -> INFINITY_COST
                DoubleValue::class.java -> INFINITY_COST
                FloatRangeDouble::class.java -> INFINITY_COST
                IntRangeDouble::class.java -> INFINITY_COST
                LongRangeDouble::class.java -> INFINITY_COST
                ByteRangeInt::class.java -> 21002
                ByteRangeDouble::class.java -> 24002
                ByteRangeLong::class.java -> 22002
                ShortRangeLong::class.java -> 22002
                ShortValue::class.java -> 0
                FloatValue::class.java -> INFINITY_COST
                ByteRangeFloat::class.java -> 22002
                ShortRangeFloat::class.java -> 22002
                IntRangeBigInt::class.java -> INFINITY_COST
                LongRangeBigInt::class.java -> INFINITY_COST
                BigIntValue::class.java -> INFINITY_COST
                FloatRangeBigInt::class.java -> INFINITY_COST
                ByteRangeBigInt::class.java -> 17002
                ShortRangeInt::class.java -> 21002
                ShortRangeDouble::class.java -> 24002
                ShortRangeBigInt::class.java -> 17002
                else -> INFINITY_COST
            }
        }
        else if (to === BigDecimal::class.java) {
            // For a BigDecimal target, every listed source is finite: DecimalValue scores 0,
            // BigInteger, BigIntValue and the classes ending in RangeBigInt score 10008, and all
            // the others score 20008.
            when (from) {
                Int::class.javaObjectType -> 20008
                DecimalValue::class.java -> 0
                Long::class.javaObjectType -> 20008
                Double::class.javaObjectType -> 20008
                Float::class.javaObjectType -> 20008
                Byte::class.javaObjectType -> 20008
                BigInteger::class.java -> 10008
                LongValue::class.java -> 20008
                DoubleValue::class.java -> 20008
                FloatRangeDouble::class.java -> 20008
                IntRangeDouble::class.java -> 20008
                LongRangeDouble::class.java -> 20008
                ByteRangeInt::class.java -> 20008
                ByteRangeDouble::class.java -> 20008
                ByteRangeLong::class.java -> 20008
                Short::class.javaObjectType -> 20008
                ShortRangeLong::class.java -> 20008
                ShortValue::class.java -> 20008
                FloatValue::class.java -> 20008
                ByteRangeFloat::class.java -> 20008
                ShortRangeFloat::class.java -> 20008
                IntRangeBigInt::class.java -> 10008
                LongRangeBigInt::class.java -> 10008
                BigIntValue::class.java -> 10008
                FloatRangeBigInt::class.java -> 10008
                ByteRangeBigInt::class.java -> 10008
                ShortRangeInt::class.java -> 20008
                ShortRangeDouble::class.java -> 20008
                ShortRangeBigInt::class.java -> 10008
                else -> INFINITY_COST
            }
        }
        else if (to === BigInteger::class.java) {
            // For a BigInteger target, BigIntValue and the RangeBigInt classes score 0 and
            // integral sources score 10005, while Double, Float and DoubleValue are INFINITY_COST.
            // DecimalValue costs 10005, but BigDecimal costs 40005.
            when (from) {
                Int::class.javaObjectType -> 10005
                DecimalValue::class.java -> 10005
                BigDecimal::class.java -> 40005
                Long::class.javaObjectType -> 10005
                Double::class.javaObjectType -> INFINITY_COST
                Float::class.javaObjectType -> INFINITY_COST
                Byte::class.javaObjectType -> 10005
                LongValue::class.java -> 10005
                DoubleValue::class.java -> INFINITY_COST
                FloatRangeDouble::class.java -> 21005
                IntRangeDouble::class.java -> 21005
                LongRangeDouble::class.java -> 21005
                ByteRangeInt::class.java -> 10005
                ByteRangeDouble::class.java -> 21005
                ByteRangeLong::class.java -> 10005
                Short::class.javaObjectType -> 10005
                ShortRangeLong::class.java -> 10005
                ShortValue::class.java -> 10005
                FloatValue::class.java -> 25005
                ByteRangeFloat::class.java -> 25005
                ShortRangeFloat::class.java -> 25005
                IntRangeBigInt::class.java -> 0
                LongRangeBigInt::class.java -> 0
                BigIntValue::class.java -> 0
                FloatRangeBigInt::class.java -> 0
                ByteRangeBigInt::class.java -> 0
                ShortRangeInt::class.java -> 10005
                ShortRangeDouble::class.java -> 21005
                ShortRangeBigInt::class.java -> 0
                else -> INFINITY_COST
            }
        }
        else INFINITY_COST

    /**
     * Throws ValidationException with a fixed message for null; any non-null value, including an
     * empty string, passes.
     */
    @JvmStatic
    fun requireNonNull(obj: Any?) {
        if (obj == null) {
            throw ValidationException("Object must not be null")
        }
    }

    /**
     * Works like requireNonNull but names the parameter in the message; for example, param "id"
     * gives: The parameter 'id' must not be null.
     */
    @JvmStatic
    fun requireNonNullParam(obj: Any?, param: String) {
        if (obj == null) {
            throw ValidationException("The parameter '" + param + "' must not be null.")
        }
    }

    /**
     * Null becomes "", the text is lowercased in English, and then every leading and trailing char
     * at or below the space code point is trimmed (controls, tabs, newlines, space); for example,
     * "  Hello\t" gives "hello".
     */
    @JvmStatic
    fun normalize(s: String?): String =
        toLowerCaseSafe(s).trim { it <= ' ' }

    @JvmStatic
    fun toLowerCaseSafe(s: String?): String {
        return (s ?: "")
            .lowercase(Locale.ENGLISH)
    }

    @JvmStatic
    fun requireNonEmpty(v: String?) {
        // The safe call yields null for a null string and false for "", and != true rejects both;
        // a string of spaces passes.
        if (v?.isNotEmpty() != true) {
            throw ValidationException("String must not be empty")
        }
    }

    /**
     * Applies the same test as requireNonEmpty, but the exception carries the caller's message,
     * which may itself be null.
     */
    @JvmStatic
    fun requireNonEmptyMessage(v: String?, m: String?) {
        if (v?.isNotEmpty() != true) {
            throw ValidationException(m)
        }
    }

    /**
     * Applies the same null-or-empty test, with a message fixed to the 'name' parameter.
     */
    @JvmStatic
    fun requireNonEmptyName(v: String?) {
        if (v?.isNotEmpty() != true) {
            throw ValidationException("The 'name' parameter must not be empty.")
        }
    }

    /**
     * Ensures the input value is `true`.
     */
    @JvmStatic
    fun requireTrue(v: Boolean) {
        if (!v) {
            throw ValidationException("Must be true")
        }
    }

    // True when the field holds non-blank text
    @JvmStatic
    fun isEmptyText(editText: EditText): Boolean {
        val editable = editText.text
        // isBlank counts an empty or whitespace-only Editable as blank, so "   " returns false and
        // " a " returns true.
        return !editable.isBlank()
    }

    @JvmStatic
    fun getTextValue(editText: EditText): String {
        // Returns a String snapshot; since String is immutable, later edits to the field do not
        // change the returned value.
        return editText.text.toString()
    }

    @JvmStatic
    fun reportError(e: Throwable?) {
        // errorHandler is read once into a local, so a concurrent reassignment of the volatile
        // field cannot switch handlers between the null check and the call.
        val globalHandler = errorHandler
        // A null throwable is replaced by a NullPointerException, which the filter below then
        // leaves unwrapped.
        var error = e ?: NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")

        // The six listed kinds and their subclasses pass through as they are; any other throwable,
        // for example an IOException, is wrapped in UndeliverableException before delivery.
        if (error !is ProtocolViolationException
            && error !is OnErrorNotImplementedException
            && error !is IllegalStateException
            && error !is NullPointerException
            && error !is IllegalArgumentException
            && error !is MissingBackpressureException
        ) {
            error = UndeliverableException(error)
        }

        if (globalHandler != null) {
            try {
                // If the handler returns normally, the call ends here, and nothing is printed or
                // sent to the thread's handler.
                globalHandler.accept(error)
                return
            } catch (ex: Throwable) {
                ex.printStackTrace()
                val thread = Thread.currentThread()
                thread.uncaughtExceptionHandler.uncaughtException(thread, ex)
            }
        }

        // With no handler set, the error is printed and passed to what
        // Thread.getUncaughtExceptionHandler returns: the thread's own handler if set, otherwise
        // its thread group.
        error.printStackTrace()
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler.uncaughtException(thread, error)
    }

    @JvmField
    @Volatile
    var errorHandler: CallbackDispatcher? = null

    @JvmStatic
    fun parseVCard(result: String): VCardResult? {
        // The prefix test ignores case, so "begin:vcard" also qualifies; any other text returns
        // null without reaching the parser.
        if (result.startsWith("BEGIN:VCARD", true)) {
            // Only the first card parsed from the text is used, and any further cards are ignored;
            // the null check below covers text that yields no card.
            val card = Ezvcard.parse(result).first()
            if (card != null) {
                // Each field is read through safe calls, so a card without a name, nickname,
                // organization, title or URL leaves that result field null instead of failing.
                val firstName = card.structuredName?.given
                val lastName = card.structuredName?.family
                val nickname = card.nickname?.values?.firstOrNull()
                val org = card.organizations?.firstOrNull()?.values?.firstOrNull()
                val title = card.titles?.firstOrNull()?.value
                val url = card.urls?.firstOrNull()?.value
                // Geo comes from the first address only and is stored, in its toString form, as
                // addressExtra.
                val geoUri = card.addresses?.firstOrNull()?.geo
                val location = geoUri?.toString()

                // Up to three emails are read by index, keeping only the first type of each.
                // getOrNull returns null past the end, so a card with one email leaves the
                // secondary and tertiary pairs null.
                val email1 = card.emails?.getOrNull(0)
                val aE1: String? = email1?.value
                val aET1: String? = email1?.types?.getOrNull(0)?.value

                val email2 = card.emails?.getOrNull(1)
                val aE2: String? = email2?.value
                val aET2: String? = email2?.types?.getOrNull(0)?.value

                val email3 = card.emails?.getOrNull(2)
                val aE3: String? = email3?.value
                val aET3: String? = email3?.types?.getOrNull(0)?.value

                // Phones follow the same three-slot scheme, using the text form of each number and
                // its first type.
                val phone1 = card.telephoneNumbers?.getOrNull(0)
                val aP1: String? = phone1?.text
                val aPT1: String? = phone1?.types?.firstOrNull()?.value

                val phone2 = card.telephoneNumbers?.getOrNull(1)
                val aP2: String? = phone2?.text
                val aPT2: String? = phone2?.types?.firstOrNull()?.value

                val phone3 = card.telephoneNumbers?.getOrNull(2)
                val aP3: String? = phone3?.text
                val aPT3: String? = phone3?.types?.firstOrNull()?.value

                // listOfNotNull drops missing parts of the first address before they reach
                // ParserHelper.join with a newline separator, in the order country, postal code,
                // region, locality, street; for example, with only country "US" and locality
                // "Springfield" set, the list is ["US", "Springfield"].
                val a2 = card.addresses.firstOrNull()?.let { adr ->
                    ParserHelper.join(
                        "\n",
                        listOfNotNull(adr.country, adr.postalCode, adr.region, adr.locality, adr.streetAddress)
                    )
                }
                // The primary, secondary and tertiary slots take the index 0, 1 and 2 reads above.
                return VCardResult(
                    firstName = firstName,
                    lastName = lastName,
                    nickname = nickname,
                    organization = org,
                    title = title,
                    email = aE1,
                    emailType = aET1,
                    secondaryEmail = aE2,
                    secondaryEmailType = aET2,
                    tertiaryEmail = aE3,
                    tertiaryEmailType = aET3,
                    phone = aP1,
                    phoneType = aPT1,
                    secondaryPhone = aP2,
                    secondaryPhoneType = aPT2,
                    tertiaryPhone = aP3,
                    tertiaryPhoneType = aPT3,
                    address = a2,
                    addressExtra = location,
                    url = url
                )
            }
        }
        return null
    }

    /**
     * Builds a dimensionX by dimensionY bit matrix by mapping the centre of each grid cell through
     * the nine coefficients of transform and reading the image at the result; a mapped endpoint
     * more than one pixel outside the image raises NotFoundException.
     */
    @JvmStatic
    @Throws(NotFoundException::class)
    fun sampleGrid(
        image: BitMatrix, dimensionX: Int, dimensionY: Int,
        transform: n1.e
    ): BitMatrix {
        // Non-positive sizes fail with the same NotFoundException as an off-image grid instead of
        // reaching the BitMatrix constructor.
        if (dimensionX <= 0 || dimensionY <= 0) {
            throw NotFoundException.getNotFoundInstance()
        }
        val bits = BitMatrix(dimensionX, dimensionY)
        // Holds one row of interleaved x,y pairs and is rewritten in full for every row; for
        // example, dimensionX = 3 gives length 6, with x at indices 0, 2, 4 and y at 1, 3, 5.
        val points = FloatArray(2 * dimensionX)
        for (y in 0 until dimensionY) {
            val max = points.size
            val iValue = y + 0.5f
            var x = 0
            while (x < max) {
                // Index x holds column x/2, sampled at the cell centre: indices 0, 2, 4 get 0.5,
                // 1.5, 2.5, and every y slot gets the row centre y + 0.5.
                points[x] = (x / 2).toFloat() + 0.5f
                points[x + 1] = iValue
                x += 2
            }
            // Map each point through the perspective transform
            val last = max - 1
            // i runs over even indices only, and stopping below max - 1 makes its last value the
            // final pair's x slot.
            var i = 0
            while (i < last) {
                val px = points[i]
                val py = points[i + 1]
                // Each pair (x, y) becomes ((a*x + d*y + g) / w, (b*x + e*y + h) / w) with w = c*x
                // + f*y + i; both outputs use x and y read before either slot is overwritten.
                val denominator = transform.f * py + transform.c * px + transform.i
                points[i] = (transform.d * py + transform.a * px + transform.g) / denominator
                points[i + 1] = (transform.e * py + transform.b * px + transform.h) / denominator
                i += 2
            }
            // Quick check to see if points transformed to something inside the image;
            // sufficient to check the endpoints
            val width = image.width
            val height = image.height
            var nudged = true
            var offset = 0
            // The scan runs from the first pair while the previous point needed clamping. It stops
            // after the first point whose x lies inside the image, unless that point's y was
            // clamped, which keeps the scan going.
            while (offset < last && nudged) {
                // toInt truncates toward zero, so x in (-1, 1) becomes 0 and x in (-2, -1] becomes
                // -1.
                val px = points[offset].toInt()
                val py = points[offset + 1].toInt()
                // A point more than one pixel outside any edge ends the sampling; for example,
                // with width 100, x = 101.2 truncates to 101 and throws, while x = 100.3 truncates
                // to 100 and is clamped to 99.0 below.
                if (px < -1 || px > width || py < -1 || py > height) {
                    throw NotFoundException.getNotFoundInstance()
                }
                // Points exactly one pixel off the left or top edge are pulled onto column or row
                // 0, and those off the right or bottom edge onto width - 1 or height - 1, so
                // image.get receives in-range indices for them.
                if (px == -1) {
                    points[offset] = 0.0f
                    nudged = true
                } else if (px != width) {
                    nudged = false
                } else {
                    points[offset] = (width - 1).toFloat()
                    nudged = true
                }
                if (py == -1) {
                    points[offset + 1] = 0.0f
                    nudged = true
                } else if (py == height) {
                    points[offset + 1] = (height - 1).toFloat()
                    nudged = true
                }
                offset += 2
            }
            nudged = true
            offset = max - 2
            // The same check is repeated from the last pair backwards, so both ends of the row get
            // clamped; interior points are left to the catch below.
            while (offset >= 0 && nudged) {
                val px = points[offset].toInt()
                val py = points[offset + 1].toInt()
                if (px < -1 || px > width || py < -1 || py > height) {
                    throw NotFoundException.getNotFoundInstance()
                }
                if (px == -1) {
                    points[offset] = 0.0f
                    nudged = true
                } else if (px != width) {
                    nudged = false
                } else {
                    points[offset] = (width - 1).toFloat()
                    nudged = true
                }
                if (py == -1) {
                    points[offset + 1] = 0.0f
                    nudged = true
                } else if (py == height) {
                    points[offset + 1] = (height - 1).toFloat()
                    nudged = true
                }
                offset -= 2
            }
            try {
                var x = 0
                while (x < max) {
                    // Truncated coordinates index the image, and a set pixel marks column x/2 of
                    // row y in the result.
                    if (image.get(points[x].toInt(), points[x + 1].toInt())) {
                        // Black(-ish) pixel
                        bits.set(x / 2, y)
                    }
                    x += 2
                }
            } catch (aioobe: ArrayIndexOutOfBoundsException) {
                // A sampled point fell outside the image
                throw NotFoundException.getNotFoundInstance()
            }
        }
        // Cells never set stay false, since a new BitMatrix starts cleared.
        return bits
    }

    @JvmStatic
    fun callForScheduler(callable: Callable<*>): Scheduler =
        try {
            // The callable runs inside the try, so its own exception, the null check's failure and
            // a ClassCastException from a non-Scheduler result all go to
            // ExceptionHelper.wrapOrThrow, and whatever that returns is thrown.
            val result = callable.call()
            ObjectHelper.requireNonNull(result, "Scheduler Callable result can't be null")
            result as Scheduler
        } catch (ex: Throwable) {
            throw ExceptionHelper.wrapOrThrow(ex)
        }

    @JvmStatic
    fun newNamedComponent(name: String, version: String): Component<*> {
        // Builds a component whose only provided type is LibraryVersion, with no dependencies or
        // events, and whose factory is a CallbackDispatcher holding a LibraryVersion of the given
        // name and version.
        val libraryVersion = LibraryVersion(name, version)
        val provided = HashSet<TypeRef<*>>()
        val dependencies = HashSet<Dependency>()
        val events = HashSet<Class<*>>()
        provided.add(TypeRef.of(LibraryVersion::class.java))
        val factory = CallbackDispatcher(libraryVersion, 4)
        // The provided and dependency sets are copied into fresh HashSets, so the Component
        // receives its own sets rather than these locals.
        return Component<LibraryVersion>(null, HashSet(provided), HashSet(dependencies), 0, 1, factory, events)
    }

    @JvmStatic
    fun contextComponent(key: String?, p: ContextProvider): Component<*> {
        val interfaces = arrayOf<Class<*>>()
        val provided = HashSet<TypeRef<*>>()
        val dependencies = HashSet<Dependency>()
        val events = HashSet<Class<*>>()
        provided.add(TypeRef.of(LibraryVersion::class.java))
        for (anInterface in interfaces) {
            Preconditions.checkNotNull(anInterface, "Null interface")
            provided.add(TypeRef.of(anInterface))
        }
        val contextDependency = Dependency.required(Context::class.java)
        // Context is added as a dependency only after checking that it is not among the provided
        // types; a clash throws IllegalArgumentException.
        if (provided.contains(contextDependency.type)) {
            throw IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.")
        }
        dependencies.add(contextDependency)
        val factory = ContextFactory(4, key, p)
        return Component<LibraryVersion>(null, HashSet(provided), HashSet(dependencies), 0, 1, factory, events)
    }

    // Runs the block at once and completes the coroutine with its result unless it suspended
    @JvmStatic
    fun invokeAndComplete(
        coroutine: Coroutine,
        receiver: Coroutine,
        block: (Coroutine, Coroutine) -> Any?
    ): Any? {
        // The block receives receiver first and coroutine second; any exception it throws becomes
        // Failure(false, e) and is passed on as a result instead of propagating.
        val result: Any? = try {
            block(receiver, coroutine)
        } catch (e: Throwable) {
            Failure(false, e)
        }
        // A suspended block has produced no result yet, so the coroutine is left uncompleted and
        // the marker goes back to the caller.
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        // completeWith returns the coroutine's resulting state; Sentinels.PENDING means it cannot
        // finish yet, which the caller sees as a suspension.
        val state = coroutine.completeWith(result)
        if (state === Sentinels.PENDING) {
            return COROUTINE_SUSPENDED
        }
        // A Failure state is rethrown as its cause rather than returned.
        if (state is Failure) {
            throw state.cause
        }
        // A ValueHolder with a non-null value is unwrapped; any other state, including a
        // ValueHolder whose value is null, is returned as it is.
        val value: Value? = (state as? ValueHolder)?.value
        if (value != null) {
            return value
        }
        return state
    }
}
