// Stand-in for kotlin-onetimepassword's HmacOneTimePasswordConfig under the name the app uses
// (hotp.HotpConfig: digits, HMAC algorithm); hands on to it.
package hotp

import dev.turingcomplete.kotlinonetimepassword.HmacAlgorithm
import dev.turingcomplete.kotlinonetimepassword.HmacOneTimePasswordConfig

class HotpConfig(digits: Int, algorithm: HmacAlgorithm) : HmacOneTimePasswordConfig(digits, algorithm)
