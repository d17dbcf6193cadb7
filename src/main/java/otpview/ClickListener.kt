/*
 * Kind 0 edits the activity's OtpAuth in place, so later redraws keep the new counter; any other
 * kind finishes the activity.
 */
package otpview

import android.app.Activity
import android.view.View
import com.norrinex.qrcodescannerpro.feature.barcode.otp.OtpActivity

/** Kind 0: OtpActivity's "next HOTP code" button (counter + 1). Kind 1: back, finishes the activity. */
class ClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val otpActivity = activity as OtpActivity
                // A missing counter counts as 0, so the first press sets it to 1.
                otpActivity.otp.counter = (otpActivity.otp.counter ?: 0L) + 1
                otpActivity.updateOtpDisplay()
            }
            else -> activity.finish()
        }
    }
}
