/*
 * Subtracts each tick from start: with start 30, tick 1 gives 29 and tick 30 gives 0.
 */
package otpview

/** TOTP countdown: maps the tick number (1, 2, ...) to the seconds left, start - tick. */
class CounterMapper(val start: Long) : (Any?) -> Long {
    override fun invoke(tick: Any?): Long = start - (tick as Long)
}
