// Stand-in for RxJava's io.reactivex.Scheduler under the name RxUtils uses; it is the RxJava class.
package app.schedule

typealias Scheduler = io.reactivex.Scheduler
