/*
 * Runs the activity's updateOtpDisplay as an Rx Action; kind is stored, but run never reads it.
 */
package otpview

import com.norrinex.qrcodescannerpro.feature.barcode.otp.OtpActivity
import io.reactivex.functions.Action

/** Kind 0: runs when a TOTP step's countdown completes: shows the next code and starts the next countdown. */
class ActivityAction(val activity: OtpActivity, val kind: Int) : Action {
    override fun run() {
        activity.updateOtpDisplay()
    }
}
