/*
 * Coordinates a list of timed interstitial adapters for one activity, holding parallel per-adapter
 * lists of enable keys and loaded, shown and notified flags that addAdapter grows together.
 * Callers add adapters, call initialize to reset the flags and start loads gated by remote config,
 * the k_2 flags and a shared count limit, then call showWithFrequency. That method counts calls
 * per key in a shared map and asks requestShow to display on every frequency-th call. tryShow
 * waits until every loaded flag is true, walks the adapters in order, marks disabled or unready
 * ones as shown and shows the first ready one. Once all are shown it runs onComplete or starts
 * nextIntent, then the stored dismiss callback.
 */
package ads.interstitial

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import logging.ErrorLogger
import remoteconfig.RemoteConfigHelper
import text.StringUtils
import common.FragmentUtils
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

class InterstitialManager(activity: AppCompatActivity) {
    // Member variables
    var activity: Activity
    /**
     * Built in init from the instance counter and the activity's simple name, then cut to at most
     * 23 characters.
     */
    var logTag: String
    /**
     * True while activityTracker is registered with the application; both unregister paths clear
     * it.
     */
    var lifecycleRegistered: Boolean
    var callback: AdCallback? = null
    var initCallback: PriceCallback? = null
    /**
     * Gate checked by tryShow; requestShow and markDisplayed set it, and a display or reload mode
     * clears it.
     */
    var showEnabled: Boolean
    /**
     * Set from requestShow's argument. When it is true, a show cycle disables further shows, a
     * missing load ends the request through runDismissed, and finishing all ads reloads them
     * instead of unregistering the tracker.
     */
    var reloadMode: Boolean
    var paused = false
    /**
     * Started with NEW_TASK and CLEAR_TASK, and the activity finished, once all ads are shown and
     * no onComplete is set.
     */
    var nextIntent: Intent? = null
    var onDismissed: Runnable? = null
    /**
     * The key whose shared count decrementFrequency lowers by one each time a requested show does
     * not happen.
     */
    var frequencyKey: String? = null
    var onComplete: Runnable? = null
    /**
     * Overwritten on each showWithFrequency call.
     */
    var reloadEnabled: Boolean
    var extraKey: String? = null
    var showOnResume: Boolean

    // Per-adapter state flags
    val loadedFlags = CopyOnWriteArrayList<Boolean>()      // true if an ad is loaded
    val shownFlags = CopyOnWriteArrayList<Boolean>()       // true if an ad has been shown

    // Frequency keys list, one per adapter.
    val frequencyKeys = CopyOnWriteArrayList<String>()
    
    // true once the display notification has been dispatched for an adapter
    val pendingFlags = CopyOnWriteArrayList<Boolean>()

    // List of ad adapter wrappers for common processing.
    val adapters = ArrayList<TimedAdBase>()

    /**
     * The same instance is registered in init and unregistered later, so both calls must use this
     * field.
     */
    val activityTracker = InterstitialActivityTracker(this)

    // Static counters shared by all instances
    object InterstitialCounters {
        var instanceCounter: Int = 1
        // Compared with the remote total_inters_count limit, or 99 when that is 0, before loading
        // and before showing.
        var interstitialCount: Int = 1
        // Per-key call counts that showWithFrequency keeps modulo each key's frequency; init
        // replaces the map, so counts start over with each new manager.
        var frequencyCounts: HashMap<String, Int> = HashMap()
    }

    // Extended callback interface that can be optionally implemented
    interface ExtendedAdCallback : AdCallback {
        /**
         * Called from onAdInitialized after each adapter reports its load result.
         */
        fun onAdReady()
        /**
         * Sent at most once per adapter until initialize clears pendingFlags; the argument is true
         * only when it comes from markDisplayed.
         */
        fun onAdDisplayed(isDisplayed: Boolean)
    }

    // Legacy callback interface
    interface AdCallback {
        /**
         * Called from onAdInitialized whenever every loaded flag is true after that call.
         */
        fun onAllInitialized()
    }

    // Helper abstract class with default implementations
    abstract class AbstractInterstitialListener : ExtendedAdCallback {
        /**
         * Final and empty, so subclasses get no per-adapter ready notification.
         */
        final override fun onAdReady() {
            // Default empty implementation
        }
        
        override fun onAllInitialized() {
            // Default empty implementation
        }
    }

    // Callback interface for price retrieval
    interface PriceCallback {
        fun onPriceReceived(price: Double?)
    }

    // Checks whether an activity is of the same class as the manager's activity
    companion object {
        /**
         * Compares class names, not instances. A null activity never matches, because the left
         * side becomes null while the right side is a non-null name.
         */
        fun isSameActivityClass(manager: InterstitialManager, otherActivity: Activity?): Boolean {
            return otherActivity?.javaClass?.name == manager.activity.javaClass.name
        }
    }

    /**
     * With no adapters the request ends at once through runDismissed instead of showing.
     */
    fun requestShow(reload: Boolean) {
        reloadMode = reload
        if (adapters.isNotEmpty()) {
            showEnabled = true
            show()
        } else {
            Log.w(logTag, "No adapter added!")
            runDismissed()
        }
    }

    init {
        // Runs before any field is set; initialize and showWithFrequency later read their values
        // from this provider.
        RemoteConfigHelper.ConfigProvider.initialize(activity, false)
        this.activity = activity
        val activityName = activity.javaClass.simpleName
        logTag = "MYM_Inters_" + InterstitialCounters.instanceCounter++ + "_" + activityName
        // Example: counter 1 and MainActivity give MYM_Inters_1_MainActivity, which is 25
        // characters and is trimmed to MYM_Inters_1_MainActivi.
        logTag = logTag.substring(0, minOf(23, logTag.length))
        Log.d(logTag, "AdHelper init registerActivityLifecycleCallbacks")
        lifecycleRegistered = true
        // Registered on the application, so the tracker hears every activity's events until
        // onActivityDestroyed or reloadAdsIfReady unregisters it.
        activity.application.registerActivityLifecycleCallbacks(activityTracker)

        showEnabled = false
        reloadMode = false
        reloadEnabled = true
        showOnResume = true
        InterstitialCounters.instanceCounter = 1
        InterstitialCounters.interstitialCount = 1
        InterstitialCounters.frequencyCounts = HashMap()
    }

    /**
     * Must run after all addAdapter calls. It resets every flag and starts the loads, and
     * reloadAdsIfReady calls it again in reload mode.
     */
    fun initialize(callback: AdCallback?, initCallback: PriceCallback?) {
        Log.d(logTag, "AdHelper initializing with build...")

        this.callback = callback
        this.initCallback = initCallback

        // Flag lists and frequency keys must have one entry per adapter
        if (frequencyKeys.size != loadedFlags.size ||
            loadedFlags.size != shownFlags.size) {
            Log.w(logTag, "WRONG INITIALIZED ADS")
            return
        }

        // Initialize flags
        for (j in 0 until loadedFlags.size) {
            loadedFlags[j] = false
            shownFlags[j] = false
            pendingFlags[j] = false
        }

        // Initialize each adapter
        for ((j, adapter) in adapters.withIndex()) {
            var isRewarded = false

            val format = adapter.format
            RemoteConfigHelper.ConfigProvider.getValues()
            // Only when the value info source equals 2 can a false remote boolean disable the
            // adapter with an error.
            if (RemoteConfigHelper.ConfigValues.getValueInfo(format)?.source == 2) {
                isRewarded = true
            }

            var isEnabled = RemoteConfigHelper.ConfigProvider.getValues().getBooleanValue(format)

            var maxLimit = RemoteConfigHelper.ConfigProvider.getValues().getLongValue("total_inters_count")
            if (maxLimit == 0L) {
                maxLimit = 99
            }

            if (isRewarded && isEnabled == false) {
                adapter.onAdError("inters not enabled, remotely disabled")
                continue
            }

            // If either flag is set, the adapter gets an error instead of loading.
            val isActiveUser = androidx.work.k_2.a || androidx.work.k_2.b

            if (isActiveUser) {
                adapter.onAdError("inters not enabled, subscribed")
                continue
            }

            // Past the limit the adapter is marked loaded and shown, so tryShow neither waits on
            // it nor shows it.
            if (InterstitialCounters.interstitialCount <= maxLimit) {
                adapter.load()

                // A positive timeout posts the adapter's own timeout runnable on the main looper;
                // zero or a negative value means no timeout.
                if (adapter.timeoutMillis > 0) {
                    adapter.timeoutHandler = Handler(Looper.getMainLooper())
                    adapter.timeoutHandler?.postDelayed(adapter.timeoutRunnable, adapter.timeoutMillis.toLong())
                }
            } else {
                loadedFlags[j] = true
                shownFlags[j] = true
            }
        }
    }

    /**
     * Undoes one step of the count that showWithFrequency added for frequencyKey. Example with
     * frequency 3: the third call stores 0 and requests a show, and a skipped show stores -1. The
     * next call then computes 0, which is divisible by 3, so the show is tried again.
     */
    fun decrementFrequency() {
        val key = frequencyKey
        if (!TextUtils.isEmpty(key)) {
            val identifier = InterstitialCounters.instanceCounter
            val counts = InterstitialCounters.frequencyCounts

            val count = counts[key!!]
            // A key that is absent stays absent rather than being set to -1.
            if (count != null) {
                val newCount = count - 1
                InterstitialCounters.frequencyCounts[key] = newCount
            }
        }
    }

    /**
     * Marking every flag true makes tryShow treat all ads as finished, and each adapter then gets
     * onLoadTimeout.
     */
    fun releaseAds() {
        Log.d(logTag, "AdHelper activity destroy called.")
        nextIntent = null
        
        for (i in 0 until shownFlags.size) {
            loadedFlags[i] = true
            shownFlags[i] = true
        }
        
        for (adapter in adapters) {
            adapter.onLoadTimeout()
        }
    }

    /**
     * show and tryShow share this instance's monitor, so show cycles do not overlap.
     */
    @Synchronized
    fun show() {
        tryShow(false)
    }

    @Synchronized
    fun tryShow(reloadFirst: Boolean) {
        // Ensure all enabled ads are loaded before showing
        // We need to check loaded flags, not callback status
        if (!loadedFlags.isEmpty()) {
            // Any adapter still loading ends the attempt. In reload mode, showing is also disabled
            // and the request is closed on a later main-looper pass.
            for (i in 0 until loadedFlags.size) {
                if (loadedFlags[i] != true) {
                    if (reloadMode) {
                        Log.w(logTag, "AdHelper wait until all ads are loaded!")
                        showEnabled = false
                        Handler(Looper.getMainLooper()).post { runDismissed() }
                    }
                    // The count is stepped back so the next call can try again.
                    decrementFrequency()
                    return
                }
            }
        }
        
        // Reload all ads first when requested
        if (reloadFirst && reloadEnabled) {
            reloadAdsIfReady()
            paused = false
        }

        if (!showEnabled) {
            Log.w(logTag, "AdHelper display return.(showEnable = false)")
            return
        }

        // Showing is held while paused; the tracker's resume handler can later call show.
        if (paused && showOnResume) {
            Log.w(logTag, "AdHelper display return.(paused = true)")
            decrementFrequency()
            return
        }

        val displayTime = System.currentTimeMillis()

        // Prevent multiple shows in the same cycle
        if (reloadMode) {
            showEnabled = false
        }
      
        // Show ads from the adapters in list order
        for (i in 0 until loadedFlags.size) {
              // Finished adapters still get their single onAdDisplayed(false) if pendingFlags
              // allows it.
              if (shownFlags[i]) {
                  // Already shown, continue to next ad
                  decrementFrequency()
                  markAdShownAndNotify(i, displayed = false, isSuccess = false)
              } else {
                  // Not shown yet, try to show this ad
                  val ad = adapters[i]
                  val freqKey = frequencyKeys[i]
                  val hasFreq = freqKey != null
                  val isSubscribed = if (androidx.work.k_2.a || androidx.work.k_2.b) {
                      true
                  } else {
                      false
                  }
                  val freqEnabled = if (hasFreq) {
                      RemoteConfigHelper.ConfigProvider.getValues().getBooleanValue(freqKey!!)
                  } else {
                      false
                  }

                  // An adapter shows only if its key is remotely enabled, neither k_2 flag is set
                  // and the shared count is within the limit.
                  if (hasFreq && freqEnabled && !isSubscribed) {
                      var totalLimit = RemoteConfigHelper.ConfigProvider.getValues().getLongValue("total_inters_count")
                      if (totalLimit == 0L) {
                          totalLimit = 99
                      }
                      
                      if (ad.isReady() && InterstitialCounters.interstitialCount <= totalLimit) {
                          ad.logVerbose("inters displaying...")
                          Log.d(logTag, "inters isRewarded = " + false)
                          ad.show()
                          // After one display the loop stops, and later adapters wait for the next
                          // tryShow.
                          showEnabled = false
                          break
                      } else {
                          decrementFrequency()
                          shownFlags[i] = true
                          markAdShownAndNotify(i, displayed = false, isSuccess = false)
                          if (!ad.loaded) {
                              ad.logError("inters not loaded!")
                          }
                      }
                  } else {
                      Log.d(logTag, "AdHelper ${ad.logTag} not enabled!")
                      decrementFrequency()
                      shownFlags[i] = true  // Mark as "shown" so we can close the activity
                      markAdShownAndNotify(i, displayed = false, isSuccess = true)
                      
                      // In reload mode, don't continue to other ads
                      if (reloadMode) {
                          break
                      }
                  }
              }
          }

        // An empty shownFlags list counts as all shown.
        var allShown = true
        if (shownFlags.isNotEmpty()) {
            for (b in shownFlags) {
                if (b != true) {
                    allShown = false
                    break
                }
            }
        }

        if (allShown) {
            if (callback != null && !reloadMode) {
                Log.d(logTag, "AdHelper finished all.")
            }
            // reloadAdsIfReady either re-initialises the adapters in reload mode or unregisters
            // the tracker.
            if (reloadEnabled) {
                reloadAdsIfReady()
            }
            // onComplete takes priority over nextIntent, and only one of them runs.
            val completeTask = onComplete
            if (completeTask != null) {
                completeTask.run()
            } else if (nextIntent != null) {
                Log.d(logTag, "AdHelper starting next Activity. Current activity finished.")
                nextIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(nextIntent)
                activity.finish()
                nextIntent = null
            }
            // Runs last in both cases and clears onDismissed, so the dismiss callback fires at
            // most once per stored request.
            runDismissed()
        }
    }

    /**
     * Acts only when every shown flag is true, and an empty list counts as true.
     */
    fun reloadAdsIfReady() {
        var allShown = true
        if (shownFlags.isNotEmpty()) {
            for (b in shownFlags) {
                if (b != true) {
                    allShown = false
                    break
                }
            }
        }
        if (allShown) {
            if (reloadMode) {
                Log.d(logTag, "AdHelper reloading ads...")
                // releaseAds followed by initialize starts a fresh load cycle, and showEnabled
                // stays false until the next requestShow.
                releaseAds()
                initialize(callback, initCallback)
                showEnabled = false
            } else if (lifecycleRegistered) {
                Log.d(logTag, "AdHelper unregisterActivityLifecycleCallbacks in reload.")
                activity.application.unregisterActivityLifecycleCallbacks(activityTracker)
                lifecycleRegistered = false
            }
        }
    }

    /** Adds an adapter at the end of the parallel lists, keyed by its remote enable key. */
    fun addAdapter(adapter: TimedAdBase) {
        // position equals this adapter's index into every parallel list, and the adapter's format
        // becomes its enable key.
        adapter.position = adapters.size
        adapter.adConfig = this
        frequencyKeys.add(adapter.format)
        loadedFlags.add(false)
        shownFlags.add(false)
        pendingFlags.add(false)
        adapters.add(adapter)
    }

    /** Hands the request on to the dismiss callback that showWithFrequency stored, once. */
    fun runDismissed() {
        // Cleared before running, so a re-entrant call cannot run the same callback twice.
        val dismissed = onDismissed
        onDismissed = null
        dismissed?.run()
    }

    /**
     * Records the index as shown and sends onAdDisplayed(true) once.
     */
    fun markDisplayed(index: Int) {
        shownFlags[index] = true
        
        // Outside reload mode, showing is switched back on so a later tryShow can reach the next
        // adapter.
        if (!reloadMode) {
            showEnabled = true
        }
        
        markAdShownAndNotify(index, displayed = true, isSuccess = true)
    }

    fun markAdShownAndNotify(i: Int, displayed: Boolean, isSuccess: Boolean) {
        // Notifies at most once per index until initialize clears pendingFlags. While
        // FragmentUtils reports the activity invalid, nothing is sent and the flag stays false, so
        // a later call can still notify.
        if (!pendingFlags[i] && !FragmentUtils.isActivityInvalid(activity)) {
            pendingFlags[i] = true
            if (callback is ExtendedAdCallback) {
                (callback as ExtendedAdCallback).onAdDisplayed(displayed)
            }
        }
    }

    /**
     * Adapters report their load result here by position; a failed load counts as shown, so
     * tryShow skips it.
     */
    fun onAdInitialized(index: Int, loaded: Boolean) {
        loadedFlags[index] = true
        if (!loaded) {
            shownFlags[index] = true
        } else {
            shownFlags[index] = false
        }
        
        // Notify that this adapter finished its load attempt
        if (callback is ExtendedAdCallback) {
            (callback as ExtendedAdCallback).onAdReady()
        }
        
        var done = true

        if (!loadedFlags.isEmpty()) {
            for (value in loadedFlags) {
                if (value != true) {
                    done = false
                    break
                }
            }
        }
        // Loaded flags set true by initialize's limit branch count too.
        if (done) {
            Log.d(logTag, "AdHelper initialized all.")
            if (callback != null) {
                 val localResults = ArrayList<Boolean>()
                for (flag in shownFlags) {
                    localResults.add(!flag)
                }
                callback!!.onAllInitialized()
            }
        }
    }

    /**
     * Entry point for a counted show. It logs an analytics event, advances the per-key count and
     * stores dismissCallback, then either requests a reload-mode show or posts the dismiss
     * callback.
     */
    fun showWithFrequency(key: String, dismissCallback: Runnable?, force: Boolean, reloadEnabled: Boolean) {
        this.reloadEnabled = reloadEnabled
        frequencyKey = key
        val analytics = FirebaseAnalytics.getInstance(activity)
        val trimmed = StringUtils.trim("menu_inters_click").toString()
        val locale = Locale.ENGLISH
        val eventName = StringUtils.sanitize(40, "[^a-zA-Z0-9_]", trimmed.lowercase(locale), "_")
        ErrorLogger.log("menu_inters_click", "FirebaseEvent: " + eventName)
        analytics.logEvent(eventName, null)

        // A positive adapter frequency overrides the remote value; 0 falls back to 3
        var frequency = RemoteConfigHelper.ConfigProvider.getValues().getLongValue(key)
        if (adapters.isNotEmpty()) {
            val adapterFrequency = adapters[0].getPriority(key)
            if (adapterFrequency > 0) {
                frequency = adapterFrequency.toLong()
            }
        }
        if (frequency == 0L) {
            frequency = 3L
        }

        // Example with frequency 3 and a stored count of 2: count becomes 3, the map stores 0, and
        // 3 % 3 == 0 requests a show. With force, the count is read but not advanced.
        var count = InterstitialCounters.frequencyCounts[key] ?: 0
        if (!force) {
            val next = count + 1
            count = next
            InterstitialCounters.frequencyCounts[key] = (next % frequency).toInt()
        }
        onDismissed = dismissCallback

        val isSubscribed = androidx.work.k_2.a || androidx.work.k_2.b
        // force bypasses the count but not the k_2 flags.
        if (!isSubscribed && (force || count % frequency == 0L)) {
            Log.d(logTag, String.format("AdHelper will show frequencyKey: %s %d/%d", key, count, frequency))
            requestShow(true)
            return
        }
        if (isSubscribed) {
            Log.d(logTag, "AdHelper skipping ads due to subscription!")
        } else {
            Log.d(logTag, String.format("AdHelper skipping ads for frequencyKey: %s %d/%d", key, count, frequency))
        }
        // Posting defers the dismiss callback to a later main-looper pass, after this call
        // returns.
        Handler(Looper.getMainLooper()).post { runDismissed() }
    }
}
