package remoteconfig

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.events2.RemoteConfigListener
import app.service.DeferredRunnable
import c3.v_2
import ci.d_2
import ci.f_2
import ci.h_2
import ci.m_2
import ci.r_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.b_2
import configapp.RemoteConfigApp
import di.o_2
import eg.q_2
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import sf.e_2

class RemoteConfigHelper @Deprecated("for internal use only ") constructor(
    developerMode: Boolean,
    debugMode: Boolean
) :
    OnCompleteListener<Void?> {
    private val remoteConfig: h_2 = e_2.d().c<r_2>(r_2::class.java).b()
    private val handler: Handler
    private val debugMode: Boolean
    private val developerMode: Boolean
    private val initTime: Long

    private var values: ConfigValues = ConfigValues()

    private var contextRef: WeakReference<Context?>? = null


    /**
     * Read only when the fetch chain completes, so it has to be assigned before then to be called.
     */
    var callback: RemoteConfigListener? = null
    var timeoutRunnable: DeferredRunnable? = null

    @Volatile
    private var completed = false


    init {
        this.handler = Handler(Looper.getMainLooper())
        if (RemoteConfigApp.instance == null) Log.d(
            "MYM_RemoteConfigHelper",
            "You should initialize RemoteConfigApp!"
        )
        RemoteConfigApp.instance?.getDialog()?.let { stringObjectHashMap ->
            val map2 = HashMap<String, String>()
            for (entry in stringObjectHashMap.entries) {
                val value = entry.value
                // Byte arrays are decoded with the platform default charset; every other value is
                // stored through toString.
                map2[entry.key] = if (value is ByteArray) {
                    String(value)
                } else {
                    value.toString()
                }
            }
            val task: Task<Void> = try {
                val defaultsJson = JSONObject(map2.toMap())
                val containerBuilder = b_2.c()
                containerBuilder.a = defaultsJson

                val container = containerBuilder.a()

                remoteConfig.f.e(container).onSuccessTask(q_2.INSTANCE, d_2())
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                Tasks.forResult(null)
            }
            task.addOnCompleteListener(v_2())
        }
        // no minimum fetch interval in developer mode, three hours otherwise
        val delay = (if (developerMode) 0 else 60 * 60 * 3).toLong()

        val config = remoteConfig
        val settingsBuilder = m_2.a_2()
        settingsBuilder.a = 60L
        settingsBuilder.b = 12L * 60 * 60
        if (delay < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. $delay is an invalid argument"
            )
        }
        // delay is 0 or 10800 here, so these assignments replace the 60 and the 43,200 set above.
        settingsBuilder.b = delay
        settingsBuilder.a = 10L
        val settings = m_2(settingsBuilder)
        Tasks.call(config.c, f_2(config, settings))
        val fetchHandler = remoteConfig.g
        // The headers are copied into a new map so the added fetch-type header is not written into
        // fetchHandler.i.
        val headers = HashMap(fetchHandler.i) as MutableMap<String?, String>?
        headers!!.put("X-Firebase-RC-Fetch-Type", "BASE/1")
        fetchHandler.f
            .b().continueWithTask(
                fetchHandler.c,
                di.e_2(fetchHandler, delay, headers)
            )
            .onSuccessTask(q_2.INSTANCE, ci.e_2())
            .addOnCompleteListener(this)
        this.debugMode = debugMode
        this.developerMode = developerMode
        val activateConfig = remoteConfig
        val task2: Task<b_2> = activateConfig.d.b()
        val task3: Task<b_2> = activateConfig.e.b()
        Tasks.whenAllComplete(*arrayOf<Task<*>?>(task2, task3))
            .continueWithTask(activateConfig.c, ci.c_2(activateConfig, task2, task3))
        // init2 measures the six-hour re-init from this moment.
        initTime = System.currentTimeMillis()
    }

    override fun onComplete(task: Task<Void?>) {
        Log.d("MYM_RemoteConfigHelper", "remote configs init completed.")


        // Only the first completion is acted on; any later call returns before touching the
        // timeout or the callback.
        if (completed) {
            return
        }
        completed = true

        // The pending timeout is removed from the main-thread handler so it cannot run after
        // completion.
        timeoutRunnable?.let { handler.removeCallbacks(it) }
        timeoutRunnable = null

        if (callback != null) {
            callback!!.onComplete(task)
        }

        // After a successful fetch, the same join of d.b() and e.b() that construction started is
        // run again with fresh tasks.
        if (task.isSuccessful) {
            val config = remoteConfig
            val fetchedTask: Task<b_2> = config.d.b()
            val activatedTask: Task<b_2> = config.e.b()
            Tasks.whenAllComplete(
                *arrayOf<Task<*>?>(
                    fetchedTask,
                    activatedTask
                )
            )
                .continueWithTask(config.c, ci.c_2(config, fetchedTask, activatedTask))
                .addOnCompleteListener { }
        }
    }

    class ConfigProvider {
        companion object {


            fun getInstance(): RemoteConfigHelper? {
                if (instance == null) {
                    Log.e("MYM_RemoteConfigHelper", "Not initialized yet! Call init() method first")
                    // Creating the helper here passes no context, so e_2.g is skipped, both modes
                    // end up false and the testIds check never runs.
                    init2(null, false)
                }


                return instance
            }

            val values: RemoteConfigHelper.ConfigValues
                get() {
                    if (getInstance()?.values != null) {
                        return getInstance()!!.values
                    }
                    return ConfigValues()
                }

            fun init2(context: Context?, forceInit: Boolean): RemoteConfigHelper? {
                var forceInit = forceInit
                if (instance != null) {
                    // re-init remote-configs every 6 hours
                    val time = System.currentTimeMillis()
                    // More than six hours (21,600,000 ms) since construction forces a new
                    // instance, and constructing it starts a fresh fetch.
                    if (time - instance!!.initTime > 1000 * 60 * 60 * 6) {
                        forceInit = true
                    }
                }
                if (instance == null || forceInit) {
                    // Recorded before taking the lock, so it is set even when another thread has
                    // already created the instance and nothing is recreated.
                    lastInitMillis = Calendar.getInstance().timeInMillis
                    synchronized(RemoteConfigHelper::class.java) {
                        // forceInit is checked again inside the lock, so a forced call replaces
                        // the instance even if another thread has just created one.
                        if (instance == null || forceInit) {
                            if (context != null) {
                                e_2.g(context)
                            }
                            // The debuggable flag alone sets developerMode; debugMode can also be
                            // switched on by the testIds resource.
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
                                    if (resId != 0) {
                                        val s: String = context.getString(resId)
                                        if (s == "1") {
                                            debugMode = true
                                            Log.w("MYM_RemoteConfigHelper", "debug mode in release")
                                        }
                                    }
                                }
                            }
                            instance =
                                RemoteConfigHelper(isDebuggable, debugMode)
                        }
                    }
                }
                if (instance != null) {
                    // This runs on every call, so a later call with a null context replaces the
                    // stored reference even when the instance is kept.
                    instance!!.contextRef = WeakReference<Context?>(context)
                }
                return instance
            }

            var instance: RemoteConfigHelper? = null
            private var lastInitMillis: Long = -1

            fun logLong(str: String) {
                // log in chunks of 4000 characters
                val lastChunk = str.length / 4000
                for (index in 0..lastChunk) {
                    // For a length of 9000, lastChunk is 2 and the chunks are 0–4000, 4000–8000
                    // and 8000–9000; a length that is an exact multiple of 4000, including 0, ends
                    // with an empty chunk.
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
        fun getBooleanValue(key: String): Boolean {
            Log.d("RemoteConfigHelper", "checkedFromFirebase: $key")
            val valueInfo = ConfigProvider.getInstance()?.remoteConfig?.h?.f(key)
            // The RemoteConfigApp dialog map is consulted only when valueInfo exists and its b is
            // 0; a dialog value of another type then gives false rather than the Firebase value.
            if (valueInfo == null || valueInfo.b != 0) {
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

        /**
         * Routed the same way as getBooleanValue.
         */
        fun getLongValue(key: String): Long {
            Log.d("RemoteConfigHelper", "checkedFromFirebase: $key")
            val valueInfo = ConfigProvider.getInstance()?.remoteConfig?.h?.f(key)
            if (valueInfo == null || valueInfo.b != 0) {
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

        /**
         * Routed the same way as getBooleanValue; a non-string dialog value gives "".
         */
        fun getStringValue(key: String): String {
            Log.d("RemoteConfigHelper", "checkedFromFirebase: $key")
            val valueInfo = ConfigProvider.getInstance()?.remoteConfig?.h?.f(key)
            if (valueInfo == null || valueInfo.b != 0) {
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
            fun getStringFromFirebase(key: String?): String {
                // Each getter goes through getInstance, which creates the helper on first use; a
                // null result gives "", false, 0 or an empty set.
                if (ConfigProvider.getInstance()?.remoteConfig?.d(key) != null) {
                    return ConfigProvider.getInstance()?.remoteConfig?.d(key)!!
                }
                return ""
            }

            fun getBooleanFromFirebase(key: String?): Boolean {
                if (ConfigProvider.getInstance()?.remoteConfig?.a(key) != null) {
                    return ConfigProvider.getInstance()?.remoteConfig?.a(key)!!
                }
                return false
            }

            fun getLongFromFirebase(key: String?): Long {
                if (ConfigProvider.getInstance()?.remoteConfig?.c(key) != null) {
                    return ConfigProvider.getInstance()?.remoteConfig?.c(key)!!
                }
                return 0L
            }

            fun getStringSet(key: String): Set<*> {
                if (ConfigProvider.getInstance()?.remoteConfig?.b(key) != null) {
                    return ConfigProvider.getInstance()?.remoteConfig!!.b(key)
                }
                return emptySet<Any?>()

            }



            fun getValueInfo(key: String): o_2? {
                return ConfigProvider.getInstance()?.remoteConfig?.h?.f(
                    key
                )
            }
        }
    }



}
