/*
 * Returns one settings instance for the whole process, created on first use.
 */
package extensions

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.gms.internal.measurement.b

/** Access to the app's one settings store (held in b.B_3). */
object SettingsHelper {

    @JvmStatic
    fun fromContext(context: Context): b {
        // The first call creates the instance with the application context and stores it in B_3;
        // later calls return it without using their context.
        var settings = b.B_3
        if (settings == null) {
            settings = b(context.applicationContext, 14)
            b.B_3 = settings
        }
        return settings
    }

    @JvmStatic
    fun fromFragment(fragment: Fragment): b = fromContext(fragment.requireContext())
}
