/*
 * Groups unrelated top-level helpers: saturating add and subtract on an AtomicLong, FreeMarker
 * incompatibleImprovements checks, a binomial coefficient, a ranking of width patterns, camera and
 * Wi-Fi lookups, HTML file parsing with gzip detection, decoding a prefixed Base64 JSON code, and
 * map builders. Most functions stand alone, but countPatterns relies on binomial and toMap sizes
 * its LinkedHashMap with expandCapacity. Both AtomicLong functions treat Long.MAX_VALUE as a value
 * they never change.
 */
package app.collections

import android.content.Context
import android.hardware.Camera
import android.net.wifi.WifiManager
import android.util.Log
import scan.parser.ParserHelper
import app.util.TaskHolder
import freemarker.template._VersionInts
import freemarker.template.Version
import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeActivity
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.GZIPInputStream
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.nodes.Document
import v2.g1_2
import v2.o4
import v2.s4
import io.reactivex.plugins.RxJavaPlugins
import org.jsoup.internal.Normalizer
import freemarker.log.Logger
import freemarker.template.Configuration
import org.apache.commons.codec.binary.Base64

/**
 * Adds value in a compare-and-set loop that retries whenever another thread changed the counter
 * between the read and the write.
 */
fun addSaturating(atomicLong: AtomicLong, value: Long) {
    var current: Long
    var next: Long
    do {
        current = atomicLong.get()
        if (current != Long.MAX_VALUE) {
            next = current + value
            // An overflowing sum wraps negative and is clamped, so Long.MAX_VALUE - 1 plus 5 is
            // stored as Long.MAX_VALUE.
            if (next < 0L) {
                next = Long.MAX_VALUE
            }
        } else {
            return
        }
    } while (!atomicLong.compareAndSet(current, next))
}

fun warnIfVersionDefault(version: Version, loggerName: String, messagePrefix: String) {
    // This is an identity check, so only the exact object Configuration.getVersion() triggers the warning.
    if (version === Configuration.getVersion()) {
        val logger = Logger.getLogger(loggerName)
        val message: String = messagePrefix + ".incompatibleImprovements was set to the object returned by Configuration.getVersion(). That defeats the purpose of incompatibleImprovements, and makes upgrading FreeMarker a potentially breaking change. Also, this probably won't be allowed starting from 2.4.0. Instead, set incompatibleImprovements to the highest concrete version that's known to be compatible with your application."
        logger.warn(message)
    }
}

fun checkIncompatibleImprovements(incompatibleImprovements: Version?) {
    D2.s_2.b(incompatibleImprovements, "incompatibleImprovements")
    val installedFMVersion = Configuration.getVersion()
    // intValue lets the two versions be ordered with plain integer comparison.
    val i = installedFMVersion.intValue()
    val i2 = incompatibleImprovements!!.intValue()
    // Rejects a version newer than the installed one, or one below _VersionInts.V_2_3_0.
    if (i2 > i) {
        throw IllegalArgumentException("The FreeMarker version requested by \"incompatibleImprovements\" was " + incompatibleImprovements + ", but the installed FreeMarker version is only " + installedFMVersion + ". You may need to upgrade FreeMarker in your project.")
    } else if (i2 < _VersionInts.V_2_3_0) {
        throw IllegalArgumentException("\"incompatibleImprovements\" must be at least 2.3.0.")
    }
}

/**
 * Computes C(n, k) by multiplying n down to the larger of k and n - k, dividing by 1, 2, ... as it
 * goes so intermediates stay small and each division is exact; binomial(5, 2) gives 5/1 = 5, then
 * 20/2 = 10.
 */
fun binomial(n: Int, k: Int): Int {
    var n = n
    var k = k
    // After the swap, delta holds the smaller of k and n - k, which bounds the divisor count; when
    // n equals k, delta is 0 and the result is 1.
    var delta = n - k
    if (delta > k) {
        val temp = delta
        delta = k
        k = temp
    }
    var ans = 1
    var j: Int
    j = 1
    while (n > k) {
        ans *= n
        if (j <= delta) {
            ans /= j
            j++
        }
        n--
    }
    while (j <= delta) {
        ans /= j
        j++
    }
    return ans
}

/**
 * Returns i when it is a valid index, -1 when it is too large or no camera exists, and for
 * negative i the first camera whose facing is 0 (back), or 0 if none is found.
 */
fun findCameraId(i: Int): Int {
    val numberOfCameras = Camera.getNumberOfCameras()
    if (numberOfCameras == 0) {
        Log.w("d3.y", "No cameras!")
        return -1
    } else {
        val hasFacing = i >= 0
        var requestedCameraId: Int = i
        if (!hasFacing) {
            // Pick the first back-facing camera
            var cameraId: Int = 0
            while (cameraId < numberOfCameras) {
                val cameraInfo: Camera.CameraInfo = Camera.CameraInfo()
                Camera.getCameraInfo(cameraId, cameraInfo)
                if (cameraInfo.facing == 0) {
                    break
                }
                cameraId++
            }
            requestedCameraId = cameraId
        }
        if (requestedCameraId < numberOfCameras) {
            return requestedCameraId
        } else {
            return if (hasFacing) -1 else 0
        }
    }
}

fun buildIconPair(e: C2.e, lightOn: Boolean): s4 {
    // Both constructed values choose their constant from lightOn, so they always flip together.
    val lightIcon: o4 = o4(if (lightOn) g1_2.j0 else g1_2.i0)
    val torchIcon: o4 = o4(if (lightOn) C2.e.H0 else C2.e.G0)
    return s4(lightIcon, torchIcon)
}

/**
 * Counts the width sequences with the same total that rank before p_counters, summing
 * stars-and-bars counts: binomial(numRest - 1, numFree - 1) is the number of ways to split numRest
 * into numFree positive widths; for [2, 1] with p_size 5, the only earlier candidate is width 1
 * first, giving 1.
 */
fun countPatterns(p_counters: IntArray, p_size: Int, p_reverse: Boolean): Int {
    var total: Int = 0
    for (count: Int in p_counters) total += count
    val maxIndex: Int = p_counters.size - 1
    var count1: Int = 0
    var pattern: Int = 0
    var i: Int = 0
    while (i < maxIndex) {
        val split: Int = (1 shl i)
        pattern = pattern or split
        var curCount: Int = 1
        while (curCount < p_counters[i]) {
            val numRest: Int = total - curCount
            val numFree: Int = p_counters.size - i - 1
            var count2: Int = binomial(numRest - 1, numFree - 1)
            // When p_reverse is set, this removes the splits in which every remaining width is at
            // least 2.
            if (p_reverse && pattern == 0 && numRest - numFree >= numFree) {
                count2 -= binomial(numRest - numFree - 1, numFree - 1)
            }
            // Removes splits in which some remaining width exceeds p_size.
            if (numFree > 1) {
                var inner: Int = 0
                var i2: Int = numRest - numFree + 1
                while (i2 > p_size) {
                    val numInner: Int = numRest - i2
                    i2--
                    inner += binomial(numInner - 1, numFree - 2)
                }
                count2 -= inner * (maxIndex - i)
            } else if (numRest > p_size) {
                count2 -= 1
            }
            count1 += count2
            curCount++
            pattern = pattern and split.inv()
        }
        // curCount has reached p_counters[i] here, so total becomes the width left for later
        // elements.
        total -= curCount
        i++
    }
    return count1
}

/**
 * Sizes a hash table so the given number of entries fits under the 0.75 load factor, for example 3
 * gives 5 and 10 gives 14; negative input is returned unchanged and very large input caps at
 * Int.MAX_VALUE.
 */
fun expandCapacity(oldCapacity: Int): Int {
    val newCapacity: Int
    when {
        oldCapacity < 0 -> return oldCapacity
        oldCapacity < 3 -> return oldCapacity + 1
        oldCapacity < 1073741824 -> newCapacity = (oldCapacity / 0.75f + 1.0f).toInt()
        else -> newCapacity = Int.MAX_VALUE
    }
    return newCapacity
}

fun getWifiManager(barcodeActivity: BarcodeActivity): WifiManager? {
    val service: Any? = barcodeActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)
    // A missing service or one of another type gives null.
    return if (service is WifiManager) service else null
}

@Throws(IOException::class)
fun parseHtmlFile(file: File, str: String): Document {
    val defaultParser = TaskHolder.createDefault()
    var inputStream: InputStream = FileInputStream(file)
    val name: String = Normalizer.lowerCase(file.name)
    // The lowercase name makes the extension check case-insensitive.
    if (name.endsWith(".gz") || name.endsWith(".z")) {
        // Check for the gzip magic bytes 0x1f 0x8b
        val z: Boolean = try {
            inputStream.read() == 31 && inputStream.read() == 139
        } finally {
            inputStream.close()
        }
        // The probe used up the first two bytes, so the file is reopened from the start, unzipped
        // only when the magic matched.
        inputStream = if (z) GZIPInputStream(FileInputStream(file)) else FileInputStream(file)
    }
    val parse: Document = I3.c
        .c(inputStream, null, str, defaultParser)
    return parse
}

/**
 * Returns null unless the code starts with the prefix in any case, its Base64 remainder decodes,
 * and the JSON holds string fields "opn" and "adr".
 */
fun parseTraceCode(tracecode: String): TaskHolder? {
    val tracecodeProtocolPrefix: String = "NZCOVIDTRACER:"
    if (tracecode.startsWith(tracecodeProtocolPrefix, ignoreCase = true)) {
        val json: String = try {
            val formatByteCount: ByteArray = Base64().decode(ParserHelper.stripPrefix(tracecode, tracecodeProtocolPrefix))
            String(formatByteCount, Charsets.UTF_8)
        } catch (e: Exception) {
            return null
        }
        val formatByteCount2: String
        val cS: String
        try {
            val jSONObject: JSONObject = JSONObject(json)
            val sPublicVenueName: String = jSONObject.getString("opn")
            val sAddress: String = jSONObject.getString("adr")
            formatByteCount2 = sPublicVenueName
            cS = sAddress
        } catch (e: JSONException) {
            return null
        }
        // Turns literal backslash-n sequences into real newlines before both fields are trimmed.
        val formatByteCount3: String = cS.replace("\\n", "\n")
        return TaskHolder(formatByteCount2.trim(), formatByteCount3.trim(), tracecode)
    }
    return null
}

/**
 * Subtracts value in a compare-and-set loop and leaves Long.MAX_VALUE untouched; for example, 3
 * minus 5 reports an error and stores 0.
 */
fun reduceRequested(atomicLong: AtomicLong, value: Long) {
    var current: Long
    var next: Long
    do {
        current = atomicLong.get()
        if (current != Long.MAX_VALUE) {
            next = current - value
            // Going below zero is reported through RxJavaPlugins.onError, and the count is clamped to 0 rather
            // than stored negative.
            if (next < 0L) {
                RxJavaPlugins.onError(IllegalStateException("More produced than requested: $next"))
                next = 0L
            }
        } else {
            return
        }
    } while (!atomicLong.compareAndSet(current, next))
}

/**
 * Empty and single-pair input get compact immutable maps; larger input keeps insertion order, and
 * a repeated key keeps its last value.
 */
fun toMap(arrayList: ArrayList<Pair<Any, Any>>): Map<Any, Any> {
    when (arrayList.size) {
        0 -> return emptyMap()
        1 -> {
            val pair: Pair<Any, Any> = arrayList.get(0)
            val singletonMap: Map<Any, Any> = Collections.singletonMap(pair.first, pair.second)
            return singletonMap
        }
    }
    val mapCapacity: Int = expandCapacity(arrayList.size)
    val linkedHashMap = java.util.LinkedHashMap<Any, Any>(mapCapacity)
    for (pair2: Pair<Any, Any> in arrayList) {
        linkedHashMap.put(pair2.first, pair2.second)
    }
    return linkedHashMap
}

fun <K, V> Map<K, V>.toSingletonMap(): Map<K, V> {
    // An empty map makes next() throw NoSuchElementException, and every entry after the first is
    // dropped.
    val obj: Map.Entry<K, V> = this.entries.iterator().next()
    val singletonMap: Map<K, V> = Collections.singletonMap(obj.key, obj.value)
    return singletonMap
}
