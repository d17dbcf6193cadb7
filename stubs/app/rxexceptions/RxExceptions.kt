// Stand-ins for RxJava's io.reactivex.exceptions types under the names RxUtils uses; they are the RxJava classes,
// so `is` checks see what RxJava throws.
package app.rxexceptions

typealias ProtocolViolationException = io.reactivex.exceptions.ProtocolViolationException
typealias DisposedException = io.reactivex.exceptions.OnErrorNotImplementedException
typealias BackpressureException = io.reactivex.exceptions.MissingBackpressureException
