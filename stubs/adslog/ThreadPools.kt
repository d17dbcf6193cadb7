// Stand-in for the Mobile Ads SDK's thread pools (W.c): plain single-thread executors.
package adslog

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ThreadPools {
    @JvmField val backgroundExecutor: Executor = Executors.newSingleThreadExecutor()
    @JvmField val fallbackExecutor: Executor = Executors.newSingleThreadExecutor()
}
