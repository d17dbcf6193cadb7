/*
 * Acts as a one-argument function whose behavior is chosen by type, casting the argument to what
 * that case expects. Types 0 and 1 only cast to Throwable and return Unit. Type 2 adds one to a
 * Long, and type 3 tests a MotionEvent for ACTION_UP.
 */
package functions

import android.view.MotionEvent
import kotlin.text.MatchResult
import java.util.Locale

class MappingFunction(val type: Int) : (Any?) -> Any {

    override fun invoke(param: Any?): Any {
        when (type) {
            0 -> {
                val throwable = param as Throwable
            }
            1 -> {
                val throwable = param as Throwable
            }
            2 -> {
                val i = param as Long
                return i + 1
            }
            3 -> {
                val motionEvent = param as MotionEvent
                return motionEvent.action == MotionEvent.ACTION_UP
            }
            else -> {
                val pair = param as MatchResult
                val matcher = pair.groupValues
                val valueMatchedWithName = matcher.get(1) as String
                // Any other type builds a label pair, for example groups "name" and "Bob" give
                // ("NAME:", "Bob"); Locale.US keeps upper-casing the same on every device locale.
                val title = "${valueMatchedWithName.uppercase(Locale.US)}:"
                val value = pair.groupValues.get(2)
                return Pair(title, value)
            }
        }
        return Unit
    }
}
