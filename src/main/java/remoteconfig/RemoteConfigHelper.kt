/*
 * Wraps the shared Firebase Remote Config object. On construction it loads defaults from the
 * RemoteConfigApp dialog map, starts a fetch followed by an activate, and reports completion once
 * through onComplete. ConfigProvider keeps one shared helper. It creates the helper lazily and
 * creates a new one when forced or when the current one is more than six hours old; debug mode
 * comes from the context's debuggable flag or a testIds resource. ConfigValues returns typed
 * values: it consults the dialog map only when Firebase reports a key's source as static, and
 * otherwise asks Firebase. Every read goes through ConfigProvider.getInstance, so reading before
 * init creates a helper with no context.
 */
package remoteconfig

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import app.service.DeferredRunnable
import configapp.RemoteConfigApp
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * Construction sets defaults and starts a fetch. Calling the constructor directly does not update
 * ConfigProvider.instance; only init2 stores the helper it creates.
 */
class RemoteConfigHelper @Deprecated("for internal use only ") constructor(
    developerMode: Boolean,
    debugMode: Boolean
) :
    OnCompleteListener<Void?> {
    /**
     * Every helper gets the same process-wide Firebase object, so a newly created helper sees the
     * values already fetched or set as defaults by earlier ones.
     */
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    val handler: Handler
    private val debugMode: Boolean
    private val developerMode: Boolean
    /**
     * Holds the wall-clock milliseconds at the end of construction. init2 compares it with the
     * current time to decide when to replace the helper.
     */
    private val initTime: Long

    /**
     * ConfigValues keeps no state of its own and reads through ConfigProvider.instance, so this
     * object returns the same results as any other ConfigValues.
     */
    private var values: ConfigValues = ConfigValues()

    /**
     * init2 overwrites this on every call, so it holds the most recent caller's context, or null.
     * It is weak so the helper does not keep that context alive.
     */
    var contextRef: WeakReference<Context?>? = null


    /**
     * Called at most once, from onComplete, with the fetch-and-activate task. It must be set
     * before that task finishes or it is never called.
     */
    var onCompleteListener: OnCompleteListener<Any?>? = null
    /**
     * Removed from the handler when the fetch completes. Removal only has an effect if the
     * runnable was posted on this same handler.
     */
    var timeoutRunnable: DeferredRunnable? = null

    /**
     * Makes onComplete do its work only once. It is volatile so a value written on one thread is
     * seen on others.
     */
    @Volatile
    @JvmField
    var completed = false


    init {
        this.handler = Handler(Looper.getMainLooper())
        if (RemoteConfigApp.instance == null) Log.d(
            "MYM_RemoteConfigHelper",
            "You should initialize RemoteConfigApp!"
        )
        // Converts each dialog value to a string: byte arrays are decoded with the platform
        // default charset, and everything else uses toString, so a Boolean true becomes "true" and
        // 5L becomes "5".
        RemoteConfigApp.instance?.getDialog()?.let { stringObjectHashMap ->
            val map2 = HashMap<String, String>()
            for (entry in stringObjectHashMap.entries) {
                val value = entry.value
                map2[entry.key] = if (value is ByteArray) {
                    String(value)
                } else {
                    value.toString()
                }
            }
            // If the map cannot form a JSONObject, an already-completed task is used and
            // construction continues without defaults.
            val task: Task<Void> = try {
                // The map is checked as JSON before it becomes the defaults.
                JSONObject(map2.toMap())
                remoteConfig.setDefaultsAsync(map2)
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                Tasks.forResult(null)
            }
            // The result is ignored; the fetch below starts without waiting for the defaults to be
            // applied.
            task.addOnCompleteListener { }
        }
        // no minimum fetch interval in developer mode, three hours otherwise
        val delay = (if (developerMode) 0 else 60 * 60 * 3).toLong()

        if (delay < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. $delay is an invalid argument"
            )
        }
        // The argument is the minimum fetch interval in seconds. Outside developer mode it is
        // 10800, so a fetch within three hours of the last one returns cached values. The chained
        // task fails if the fetch fails, and that task is what onComplete receives.
        remoteConfig.fetch(delay)
            .onSuccessTask { remoteConfig.activate().continueWith<Void?> { null } }
            .addOnCompleteListener(this)
        this.debugMode = debugMode
        this.developerMode = developerMode
        // Activates immediately, before the fetch ends, so values fetched earlier become active
        // right away.
        remoteConfig.activate()
        initTime = System.currentTimeMillis()
    }

    /**
     * Receives the fetch-then-activate task. Listeners added without an executor run on the main
     * thread.
     */
    override fun onComplete(task: Task<Void?>) {
        Log.d("MYM_RemoteConfigHelper", "remote configs init completed.")


        if (completed) {
            return
        }
        completed = true

        timeoutRunnable?.let { handler.removeCallbacks(it) }
        timeoutRunnable = null

        // The listener receives the same task object, cast to a wider type.
        if (onCompleteListener != null) {
            @Suppress("UNCHECKED_CAST")
            onCompleteListener!!.onComplete(task as Task<Any?>)
        }

        // After a successful fetch, the fetched values are activated again, as construction did.
        if (task.isSuccessful) {
            remoteConfig.activate().addOnCompleteListener { }
        }
    }

    class ConfigProvider {
        companion object {


            /**
             * If no helper exists, one is created through init2 with a null context.
             */
            fun getInstance(): RemoteConfigHelper? {
                if (instance == null) {
                    Log.e("MYM_RemoteConfigHelper", "Not initialized yet! Call init() method first")
                    // Creating the helper here passes no context, so both modes end up false and the
                    // testIds check never runs.
                    init2(null, false)
                }


                return instance
            }

            /**
             * Returns the helper's values, or a new ConfigValues when getInstance yields null.
             */
            val values: RemoteConfigHelper.ConfigValues
                @JvmName("valuesProperty") get() {
                    if (getInstance()?.values != null) {
                        return getInstance()!!.values
                    }
                    return ConfigValues()
                }

            // Callers read the values under these names too.
            @JvmStatic
            fun getValues(): ConfigValues = values
            fun values(): ConfigValues = values
            fun get(): ConfigValues = values
            fun initialize(context: Context? = null, forceInit: Boolean = false) = init2(context, forceInit)

            /**
             * Uses a double check: the outer test avoids the lock, and the test is repeated while
             * holding the class lock. Example: a helper built at 10:00 and read at 16:01 is
             * 21,660,000 ms old, more than 21,600,000, so it is replaced. With forceInit set,
             * every call creates a new helper.
             */
            fun init2(context: Context?, forceInit: Boolean): RemoteConfigHelper? {
                var forceInit = forceInit
                if (instance != null) {
                    // re-init remote-configs every 6 hours
                    val time = System.currentTimeMillis()
                    if (time - instance!!.initTime > 1000 * 60 * 60 * 6) {
                        forceInit = true
                    }
                }
                if (instance == null || forceInit) {
                    // This is written before the lock is taken, so it updates even when another
                    // thread ends up creating the helper.
                    lastInitMillis = Calendar.getInstance().timeInMillis
                    synchronized(RemoteConfigHelper::class.java) {
                        if (instance == null || forceInit) {
                            // True only when a context is given and its application is debuggable.
                            // This value is passed as developerMode, so only debuggable builds
                            // fetch with a zero interval; testIds affects only debugMode.
                            val isDebuggable = context != null &&
                                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                            var debugMode = isDebuggable
                            if (!isDebuggable) {
                                // a "testIds" string resource set to "1" switches a release build to debug mode
                                if (context != null) {
                                    val resId: Int = context.getResources().getIdentifier(
                                        "testIds",
                                        "string",
                                        context.getPackageName()
                                    )
                                    // getIdentifier returns 0 when no such string resource exists.
                                    if (resId != 0) {
                                        val s: String = context.getString(resId)
                                        if (s == "1") {
                                            debugMode = true
                                            Log.w("MYM_RemoteConfigHelper", "debug mode in release")
                                        }
                                    }
                                }
                            }
                            // The old helper is replaced, but its pending fetch still calls its
                            // own onComplete.
                            instance =
                                RemoteConfigHelper(isDebuggable, debugMode)
                        }
                    }
                }
                if (instance != null) {
                    instance!!.contextRef = WeakReference<Context?>(context)
                }
                return instance
            }

            @JvmField
            var instance: RemoteConfigHelper? = null
            /**
             * Stays -1 until the first creation attempt.
             */
            var lastInitMillis: Long = -1
                private set

            /**
             * Example: for 9000 characters, lastChunk is 2 and the chunks are 0–4000, 4000–8000
             * and 8000–9000. For exactly 8000 characters, the third chunk is empty and is still
             * logged.
             */
            fun logLong(str: String) {
                // log in chunks of 4000 characters
                val lastChunk = str.length / 4000
                for (index in 0..lastChunk) {
                    val end = 4000 * (index + 1)
                    Log.d(
                        "RemoteConfigHelper",
                        if (end >= str.length) str.substring(4000 * index) else str.substring(4000 * index, end)
                    )
                }
            }
        }
    }

    open class ConfigValues {
        // Callers read the values under these names too.
        fun getString(key: String): String = getStringValue(key)
        fun getLong(key: String): Long = getLongValue(key)
        fun getBoolean(key: String): Boolean = getBooleanValue(key)
        fun isEnabled(key: String): Boolean = getBooleanValue(key)
        operator fun get(key: String): Long = getLongValue(key)

        /**
         * Source 0 is Firebase's static source, meaning the key is neither fetched nor a default.
         * Only in that case is the dialog map checked. There, only a Boolean value is returned;
         * any other type gives false, and a key missing from the map falls back to Firebase.
         */
        fun getBooleanValue(key: String): Boolean {
            Log.d("RemoteConfigHelper", "checkedFromFirebase: $key")
            val valueInfo = ConfigProvider.getInstance()?.remoteConfig?.getValue(key)
            if (valueInfo == null || valueInfo.source != 0) {
                return getBooleanFromFirebase(key)
            }
            if (RemoteConfigApp.instance == null) Log.d(
                "MYM_RemoteConfigHelper",
                "You should initialize RemoteConfigApp!"
            )
            if (RemoteConfigApp.instance?.getDialog()?.containsKey(
                    key
                ) == true
            ) {
                if (RemoteConfigApp.instance == null) Log.d(
                    "MYM_RemoteConfigHelper",
                    "You should initialize RemoteConfigApp!"
                )
                val `val` = RemoteConfigApp.instance?.getDialog()?.get(key)

                if (`val` is Boolean) {
                    return `val`
                } else {
                    return false
                }

            } else {
                return getBooleanFromFirebase(key)
            }
        }

        fun getLongValue(key: String): Long {
            Log.d("RemoteConfigHelper", "checkedFromFirebase: $key")
            val valueInfo = ConfigProvider.getInstance()?.remoteConfig?.getValue(key)
            if (valueInfo == null || valueInfo.source != 0) {
                return getLongFromFirebase(key)
            }
            if (RemoteConfigApp.instance == null) Log.d(
                "MYM_RemoteConfigHelper",
                "You should initialize RemoteConfigApp!"
            )
            if (RemoteConfigApp.instance?.getDialog()?.containsKey(
                    key
                ) == true
            ) {
                if (RemoteConfigApp.instance == null) Log.d(
                    "MYM_RemoteConfigHelper",
                    "You should initialize RemoteConfigApp!"
                )
                val tmp = RemoteConfigApp.instance?.getDialog()?.get(key)
                // A Long is returned as is, and another Number is truncated. A String is parsed as
                // a double and truncated, so "3.9" gives 3; a string that cannot be parsed gives
                // 0. The return inside try exits the function directly.
                val obj: Long =
                    if (tmp is Long) tmp else if (tmp is Number) tmp.toLong() else if (tmp is String) tmp.let {
                        try {
                            return tmp.toDouble().toLong()
                        } catch (e: NumberFormatException) {
                            0L
                        }
                    } else 0L

                return obj
            } else {
                return getLongFromFirebase(key)
            }
        }

        fun getStringValue(key: String): String {
            Log.d("RemoteConfigHelper", "checkedFromFirebase: $key")
            val valueInfo = ConfigProvider.getInstance()?.remoteConfig?.getValue(key)
            if (valueInfo == null || valueInfo.source != 0) {
                return getStringFromFirebase(key)
            }
            if (RemoteConfigApp.instance == null) Log.d(
                "MYM_RemoteConfigHelper",
                "You should initialize RemoteConfigApp!"
            )
            if (RemoteConfigApp.instance?.getDialog()?.containsKey(
                    key
                ) == true
            ) {
                if (RemoteConfigApp.instance == null) Log.d(
                    "MYM_RemoteConfigHelper",
                    "You should initialize RemoteConfigApp!"
                )
                // Only a String value is returned; any other type gives an empty string.
                val `val` = RemoteConfigApp.instance?.getDialog()?.get(key)

                if (`val` is String) {
                    return `val`
                } else {

                    return ""
                }
            } else {
                return getStringFromFirebase(key)
            }
        }

        companion object {
            /**
             * A null key throws at the !!. The result is null only when there is no helper, which
             * gives an empty string. Each check calls getInstance again.
             */
            fun getStringFromFirebase(key: String?): String {
                if (ConfigProvider.getInstance()?.remoteConfig?.getString(key!!) != null) {
                    return ConfigProvider.getInstance()?.remoteConfig?.getString(key!!)!!
                }
                return ""
            }

            /**
             * This follows the same pattern as the string version and falls back to false.
             */
            fun getBooleanFromFirebase(key: String?): Boolean {
                if (ConfigProvider.getInstance()?.remoteConfig?.getBoolean(key!!) != null) {
                    return ConfigProvider.getInstance()?.remoteConfig?.getBoolean(key!!)!!
                }
                return false
            }

            /**
             * This follows the same pattern as the string version and falls back to 0.
             */
            fun getLongFromFirebase(key: String?): Long {
                if (ConfigProvider.getInstance()?.remoteConfig?.getLong(key!!) != null) {
                    return ConfigProvider.getInstance()?.remoteConfig?.getLong(key!!)!!
                }
                return 0L
            }

            /**
             * Returns the keys that start with the prefix, not their values. It is empty when
             * there is no helper.
             */
            fun getStringSet(key: String): Set<*> {
                if (ConfigProvider.getInstance()?.remoteConfig?.getKeysByPrefix(key) != null) {
                    return ConfigProvider.getInstance()?.remoteConfig!!.getKeysByPrefix(key)
                }
                return emptySet<Any?>()

            }



            /**
             * Returns null only when there is no helper. Otherwise Firebase returns a value object
             * together with its source.
             */
            fun getValueInfo(key: String): FirebaseRemoteConfigValue? {
                return ConfigProvider.getInstance()?.remoteConfig?.getValue(key)
            }
        }
    }



}
