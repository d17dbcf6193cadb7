// Stand-in for kotlin-onetimepassword's TimeBasedOneTimePasswordConfig under the name the app uses
// (totp.TotpConfig: period in seconds, digits, HMAC algorithm); hands on to it.
package totp

import dev.turingcomplete.kotlinonetimepassword.HmacAlgorithm
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordConfig
import java.util.concurrent.TimeUnit

class TotpConfig(val period: Long, digits: Int, algorithm: HmacAlgorithm) :
    TimeBasedOneTimePasswordConfig(period, TimeUnit.SECONDS, digits, algorithm) {
    val timeUnit: TimeUnit
        get() = timeStepUnit
}
