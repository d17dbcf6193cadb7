package schema

import android.net.Uri
import java.io.Serializable

/** An otpauth:// code (key URI format): what OtpActivity reads under "OTP_KEY". */
data class OtpAuth(
    val type: String?,
    val label: String?,
    val issuer: String?,
    val secret: String?,
    val algorithm: String?,
    val digits: Int?,
    val period: Long?,
    var counter: Long?,
) : Serializable {

    companion object {
        const val PREFIX = "otpauth://"

        /** otpauth://TYPE/LABEL?secret=..&issuer=..&algorithm=..&digits=..&period=..&counter=..; null for other text. */
        @JvmStatic
        fun parse(text: String): OtpAuth? {
            // The prefix test ignores case, and any text passing it yields an object, even with no
            // secret.
            if (!text.startsWith(PREFIX, ignoreCase = true)) return null
            val uri = Uri.parse(text)
            return OtpAuth(
                type = uri.host?.lowercase(),
                label = uri.path?.removePrefix("/"),
                issuer = uri.getQueryParameter("issuer"),
                secret = uri.getQueryParameter("secret"),
                algorithm = uri.getQueryParameter("algorithm"),
                digits = uri.getQueryParameter("digits")?.toIntOrNull(),
                period = uri.getQueryParameter("period")?.toLongOrNull(),
                counter = uri.getQueryParameter("counter")?.toLongOrNull(),
            )
        }
    }
}
