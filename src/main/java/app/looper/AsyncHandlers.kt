package app.looper

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

/**
 * Helpers for creating asynchronous handlers.
 */
object AsyncHandlers {
    init {
        // Builds the main-looper handler eagerly; a failure is swallowed and the result is not kept.
        val mainThreadHandler: ImmediateHandler? =
            runCatching {
                ImmediateHandler(
                    createAsyncHandler(Looper.getMainLooper()),
                    false
                )
            }
                .getOrElse { ex: Throwable ->
                    null
                }
    }

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates an asynchronous handler for the given looper, falling back to a plain handler
     * when the asynchronous constructor is missing.
     */
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // Before API 28 the asynchronous constructor is reached by reflection
        return if (Build.VERSION.SDK_INT >= (28)) {
            // From API 28 Handler.createAsync exists, and it is looked up by name and invoked
            // statically.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            val constructor: Constructor<Handler> = try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        java.lang.Boolean.TYPE
                    )
            } catch (e: NoSuchMethodException) {
                // Without that constructor the handler falls back to ordinary synchronous
                // messages.
                return Handler(looper)
            }
            // The true argument makes the handler asynchronous, and the callback is null.
            constructor.newInstance(looper, null, true)
        }
    }
}
