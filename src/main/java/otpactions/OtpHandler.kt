package otpactions

/** The function type CallbackDispatcher kinds 16 and 25 call with each value (OtpActivity::showTime). */
typealias OtpHandler = (Any?) -> Unit
