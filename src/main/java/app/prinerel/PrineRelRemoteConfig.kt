/*
 * A ConfigValues subclass that reads boolean, long and string settings from RemoteConfigManager's
 * JSON. Each getter logs the key and computes the superclass value first. It returns that value
 * when the JSON is null or the key is empty, and otherwise passes it as the fallback to the JSON
 * lookup.
 */
package app.prinerel

import android.util.Log
import app.ads.RemoteConfigManager
import remoteconfig.RemoteConfigHelper.ConfigValues

class PrineRelRemoteConfig : ConfigValues() {

    override fun getBooleanValue(key: String): Boolean {
        Log.d("PrineRelRemoteConfigs", "checked From PrineRel: $key")
        val manager = RemoteConfigManager.getInstance()
        val defaultValue = super.getBooleanValue(key)
        val json = manager.getConfigJson()
        // An empty key never queries the JSON; for example, getBooleanValue("") returns
        // super.getBooleanValue("").
        if (json != null && "" != key) {
            return json.optBoolean(key, defaultValue)
        }
        return defaultValue
    }

    override fun getLongValue(key: String): Long {
        Log.d("PrineRelRemoteConfigs", "checked From PrineRel: $key")
        val manager = RemoteConfigManager.getInstance()
        val defaultValue = super.getLongValue(key)
        val json = manager.getConfigJson()
        return if (json != null && "" != key) json.optLong(key, defaultValue) else defaultValue
    }

    override fun getStringValue(key: String): String {
        Log.d("PrineRelRemoteConfigs", "checked From PrineRel: $key")
        val manager = RemoteConfigManager.getInstance()
        var value = super.getStringValue(key)
        val json = manager.getConfigJson()
        if (json != null && "" != key) {
            value = json.optString(key, value)
        }
        return value
    }
}
