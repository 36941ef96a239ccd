// Stand-in for Firebase Remote Config (not served here). It keeps the in-app defaults and the activated
// values; with no config server on this machine a fetch brings no new values, so the defaults answer.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val fetched = HashMap<String, String>()
    private val active = HashMap<String, String>()

    fun setDefaultsAsync(values: Map<String, Any?>): Task<Void> {
        defaults.clear()
        for ((key, value) in values) if (value != null) defaults[key] = if (value is ByteArray) String(value) else value.toString()
        return Tasks.forResult<Void>(null)
    }

    /** No config server is reachable here: the fetch succeeds with nothing new. */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> = Tasks.forResult<Void>(null)

    fun activate(): Task<Boolean> {
        val changed = fetched.isNotEmpty()
        active.putAll(fetched)
        fetched.clear()
        return Tasks.forResult(changed)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue = when {
        key in active -> FirebaseRemoteConfigValue(active.getValue(key), VALUE_SOURCE_REMOTE)
        key in defaults -> FirebaseRemoteConfigValue(defaults.getValue(key), VALUE_SOURCE_DEFAULT)
        else -> FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)
    }

    fun getString(key: String): String = getValue(key).asString()
    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()
    fun getLong(key: String): Long = getValue(key).asLong()
    fun getKeysByPrefix(prefix: String): Set<String> = (defaults.keys + active.keys).filter { it.startsWith(prefix) }.toSet()

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigValue(private val value: String, val source: Int) {
    fun asString(): String = value
    fun asBoolean(): Boolean = value.equals("true", true) || value == "1" || value.equals("yes", true) || value.equals("on", true)
    fun asLong(): Long = value.toDoubleOrNull()?.toLong() ?: 0L
}
