/*
 * After core start-up, installs the shared remote config seeded from the subclass's initial map,
 * or from an empty map when that returns null.
 */
package application

import configapp.RemoteConfigApp
import core.CoreApplication
import java.util.HashMap

abstract class BaseApplication : CoreApplication() {

    override fun onCreate() {
        super.onCreate()

        val initialItems = createInitialMap() ?: HashMap()
        RemoteConfigApp.instance = RemoteConfigApp(initialItems)
    }

    abstract fun createInitialMap(): HashMap<String, Any?>?
}
