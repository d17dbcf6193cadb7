// Stand-in for RxJava's io.reactivex.internal.util.ExceptionHelper.wrapOrThrow; hands on to it.
package app.rxjava

object ExceptionHelper {
    @JvmStatic
    fun wrapOrThrow(error: Throwable): RuntimeException =
        io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(error)
}
