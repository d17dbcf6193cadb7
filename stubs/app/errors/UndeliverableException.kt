// Stand-in for RxJava's io.reactivex.exceptions.UndeliverableException, taking the message the caller builds
// (the RxJava class only takes the cause and builds the same message itself).
package app.errors

class UndeliverableException(message: String, cause: Throwable) : IllegalStateException(message, cause)
