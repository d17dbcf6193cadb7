// Stand-in for RxJava's io.reactivex.internal.functions.ObjectHelper.requireNonNull; hands on to it.
package app.rxfunctions

object ObjectHelper {
    @JvmStatic
    fun <T> requireNonNull(obj: T, message: String): T =
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(obj, message)
}
