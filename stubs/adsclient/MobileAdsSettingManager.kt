// Stand-in for the Mobile Ads SDK's initialization manager (zzej, behind MobileAds.initialize); keeps the
// initialization state and its listeners, and contacts no server.
package adsclient

import android.content.Context
import navigation.InitListener

class MobileAdsSettingManager {
    @JvmField val lock = Any()
    @JvmField val settingLock = Any()
    @JvmField var isInitializing = false
    @JvmField var isInitialized = false
    @JvmField val listeners: MutableList<InitListener> = ArrayList()
    @JvmField val remoteManager = RemoteManager()

    fun getInitializationStatus(): Map<String, Any> = emptyMap()

    /**
     * This stub's body is empty and makes no remote client, unlike the SDK, which creates its
     * remote client here.
     */
    fun ensureRemoteClient(context: Context) {}

    /** Runs the (local) initialization; the listeners hear of its end. */
    fun startInitialization(context: Context) {
        remoteManager.initialize()
    }

    /** Called when initialization ends: marks it done and tells the queued listeners once. */
    fun onInitialized() {
        val pending: List<InitListener>
        synchronized(lock) {
            isInitializing = false
            isInitialized = true
            pending = ArrayList(listeners)
            listeners.clear()
        }
        for (listener in pending) {
            listener.onInitializationComplete(getInitializationStatus())
        }
    }

    /** Stand-in for the SDK's remote client: no service, its init listeners are told at once. */
    class RemoteManager {
        private val initListeners = ArrayList<SettingsCallback>()
        private var adapterCreator: Any? = null

        fun addInitListener(callback: SettingsCallback) {
            initListeners.add(callback)
        }

        fun setAdapterCreator(creator: Any) {
            adapterCreator = creator
        }

        fun initialize() {
            for (callback in ArrayList(initListeners)) {
                callback.onInitialized()
            }
        }
    }

    companion object {
        private val instance = MobileAdsSettingManager()

        @JvmStatic
        fun getInstance(): MobileAdsSettingManager = instance
    }
}
