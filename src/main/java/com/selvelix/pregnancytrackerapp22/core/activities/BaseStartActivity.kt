/*
 * Runs the start (splash) screen: it styles the layout from the subclass's StartConfig, fills a
 * progress bar on a timer, and then runs three startup tasks in parallel: the remote config fetch,
 * the subclass's loadPrineRel, and notification permission followed by consent. When all three
 * finish, proceedAfterAsync picks the tutorial or main activity and stores it in targetActivity.
 * It then either hands navigation to an interstitial or launches that activity after a fixed
 * delay. Subclasses provide the configuration, ads and activity classes through the abstract
 * hooks. onCreate must set the layout before applyBranding and init run.
 */
package com.selvelix.pregnancytrackerapp22.core.activities

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator

import ads.AdCallbacks
import ads.AdRevenueListener
import ads.ConsentManager
import ads.InterstitialConfig
import ads.InterstitialShower
import ads.PendingIntentFlags
import ads.SubscriptionManager
import ads.TutorialNativeAd

import corelib.R

import helpers.AnalyticsLogger
import helpers.EventLogger
import helpers.NotificationPermissionHelper
import helpers.StartupHelper
import helpers.SubscriptionPrefs

import java.util.Timer
import java.util.TimerTask

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

import remoteconfig.RemoteConfigHelper

import startconfig.StartConfig
import startconfig.TutorialNativeData

import subscription.SubscriptionListener
import subscription.SubscriptionState

import ui.ActivityStyler

import com.selvelix.pregnancytrackerapp22.apputils.SharedPrefsAccessor

/**
 * Subclasses implement every hook below; getStartConfig is called many times during branding, so
 * it should return the same configuration on each call.
 */
abstract class BaseStartActivity : AppCompatActivity() {

    private val logTag: String = "MYM_Base_Start"

    /**
     * Lets the Timer thread hand progress updates to the main thread, where views may be touched.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * java.util.Timer runs its tasks on its own background thread; here it is cancelled only by
     * the tick that finds progress already at 100.
     */
    private val progressTimer = Timer()
    /**
     * Counts 0..100; it is written on the Timer thread and read inside the runnables posted to
     * mainHandler.
     */
    private var progress = 0
    /**
     * Stays null until proceedAfterAsync chooses a destination; launchNextActivity, the
     * interstitial's next intent and the close callback all read it.
     */
    private var targetActivity: Class<*>? = null

    /**
     * Sent as the tutorial_native extra with every next-screen intent.
     */
    private var tutorialNative: TutorialNativeData? = null

    abstract fun getTutorialAd(): TutorialNativeAd?
    abstract fun getInterstitialAd(): InterstitialConfig?
    abstract fun getAdRevenueListener(): AdRevenueListener?
    abstract fun getStartConfig(): StartConfig
    abstract fun getTutorialActivityClass(): Class<*>
    abstract fun getMainActivityClass(): Class<*>
    abstract fun getSubscriptionManager(): SubscriptionManager?
    abstract fun onConsentUpdated(consentGiven: Boolean)
    abstract fun prepareAds()
    /**
     * The implementation must invoke onComplete exactly once: awaitPrineRel resumes a coroutine
     * from it, a second resume throws, and no call stalls the startup forever.
     */
    abstract fun loadPrineRel(
        onComplete: Runnable
    )

    /**
     * proceedAfterAsync calls this with null right after calling getTutorialAd when a native
     * tutorial is planned.
     */
    abstract fun setTutorialAd(tutorialAd: TutorialNativeAd?)

    /**
     * Logged only when the destination is the main activity, either at decision time or when the
     * interstitial closes.
     */
    private fun logFinishEvents() {
        EventLogger.log(this, "tutorial_finished")
        EventLogger.log(this, "home_started")
    }

    /**
     * Seeds SubscriptionState from stored preferences before any async work, so shouldShowTutorial
     * sees a value even though the live subscription check below only logs its result.
     */
    private fun init() {
        // Despite its name, this holds the stored subscription flag, not an ad consent result.
        val consentGiven = SubscriptionPrefs(this).isSubscribed()
        SubscriptionState.setSubscribed(consentGiven)
        val subscriptionManager = getSubscriptionManager()
        if (subscriptionManager != null) {
            subscriptionManager.check(object : SubscriptionListener {
                override fun onResult(subscribed: Boolean?) {
                    Log.d(logTag, "base start activity subscribed:$subscribed")
                }
            })
        } else {
            Log.d(logTag, "base start activity app has no subscription")
        }
        // Remote config, ad SDK and consent run in parallel; the next screen is chosen once all are done
        lifecycleScope.launch {
            val remoteAsync = async { awaitRemoteConfig() }
            val prineRelAsync = async { awaitPrineRel() }
            val consentAsync = async { awaitConsent() }
            Log.d("StartAsync", "awaitAll(remoteAsync, prineRelAsync, consentAsync)")
            // Suspends until all three callbacks have resumed; if any of them never fires,
            // proceedAfterAsync is never reached, and lifecycleScope cancels the wait when the
            // activity is destroyed.
            awaitAll(remoteAsync, prineRelAsync, consentAsync)
            proceedAfterAsync()
        }
    }

    /**
     * Bridges the callback API into a suspend call; the fetch callback must fire exactly once,
     * because suspendCoroutine throws on a second resume.
     */
    private suspend fun awaitRemoteConfig() = suspendCoroutine { cont ->
        RemoteConfigHelper.fetch(this) {
            Log.d("StartAsync", "remoteAsync completed.")
            cont.resume(true)
        }
    }

    private suspend fun awaitPrineRel() = suspendCoroutine { cont ->
        loadPrineRel {
            Log.d("StartAsync", "prineRelAsync completed.")
            cont.resume(true)
        }
    }

    /**
     * Covers the whole permission-then-consent chain, so this task completes only after the
     * consent flow calls back.
     */
    private suspend fun awaitConsent() = suspendCoroutine { cont ->
        runWithNotificationPermission {
            Log.d("StartAsync", "consentAsync completed.")
            cont.resume(true)
        }
    }

    /**
     * Leaves the splash visible for 3000 ms after the destination is chosen, then navigates.
     */
    private fun scheduleFallbackStart() {
        Handler(Looper.getMainLooper()).postDelayed({
            launchNextActivity()
        }, 3000)
    }

    /**
     * Passes the main activity class as an extra so that a tutorial destination knows where to go
     * next; finish removes the splash from the back stack.
     */
    private fun launchNextActivity() {
        startActivity(
            PendingIntentFlags.createIntent(this, targetActivity)
                .putExtra("tutorial_native", tutorialNative)
                .putExtra("main_activity", getMainActivityClass())
        )
        finish()
    }

    private fun runWithNotificationPermission(runnable: Runnable) {
        // The permission prompt appears here only when the remote value is exactly "before_tut";
        // consent runs next whether or not the permission was granted.
        if (RemoteConfigHelper.config().getString("notif_permission") == "before_tut") {
            NotificationPermissionHelper.request(this, object : NotificationPermissionHelper.Callback {
                override fun onResult(granted: Boolean) {
                    runWithConsent(runnable)
                }
            }, false)
        } else {
            runWithConsent(runnable)
        }
    }

    /**
     * StartupHelper.onBeforeConsent runs before the consent request. The completion runnable
     * resumes awaitConsent before consent_done is logged, the consent result goes to
     * onConsentUpdated, and the last callback is ignored.
     */
    private fun runWithConsent(runnable: Runnable) {
        StartupHelper.onBeforeConsent(this)
        val activity = this
        ConsentManager.requestConsent(
            {
                runnable.run()
                AnalyticsLogger.logEvent(activity, "consent_done", null)
            },
            this,
            false,
            { result -> onConsentUpdated(result) },
            { _, _ -> }
        )
    }

    /**
     * Returns false for subscribers or when remote config is not ready. Otherwise it follows
     * tutorial_frequency: none gives false and always gives true; once is true only while
     * tutorial_last is still 0; daily is true unless tutorial_last falls today. Any other or
     * missing value gives true.
     */
    private fun shouldShowTutorial(): Boolean {
        if (SubscriptionState.isSubscribed()) return false
        if (!RemoteConfigHelper.isReady()) return false

        when (RemoteConfigHelper.config().getString("tutorial_frequency")) {
            "none" -> return false
            "always" -> return true
            "once" -> {
                // Reads a preferences file named after the package; nothing in this class writes
                // tutorial_last.
                val prefs = SharedPrefsAccessor(
                    getSharedPreferences(
                        application.packageName,
                        MODE_PRIVATE
                    )
                )
                return prefs.getLong("tutorial_last", 0L) == 0L
            }

            "daily" -> {
                val prefs = SharedPrefsAccessor(
                    getSharedPreferences(
                        application.packageName,
                        MODE_PRIVATE
                    )
                )
                val last = prefs.getLong("tutorial_last", 0L)
                // A stored timestamp from earlier today makes isToday true, so the tutorial is
                // skipped until the next day.
                return !PendingIntentFlags.isToday(last)
            }

            else -> return true
        }
    }

    /**
     * Each StartConfig value of 0 (or not positive) leaves the layout default in place, and every
     * view lookup is nullable, so layouts lacking a view are tolerated.
     */
    private fun applyBranding() {
        (findViewById<ImageView?>(R.id.start_app_icon))?.apply {
            // Uses the configured drawable if one is given, otherwise the application's launcher
            // icon.
            getStartConfig().iconDrawable()?.let { setImageDrawable(it) }
                ?: setImageResource(applicationInfo.icon)

            val size = getStartConfig().iconSize()
            if (size > 0) {
                // The configured size goes through PendingIntentFlags.dpToPx, and the result is
                // applied to both width and height, so the icon stays square.
                val px = PendingIntentFlags.dpToPx(this@BaseStartActivity, size).toInt()
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams.height = px
                layoutParams.width = px
            }
        }
        if (getStartConfig().statusBarColor() != 0) {
            ActivityStyler.setStatusBarColor(
                this, getStartConfig().statusBarColor(), getStartConfig().lightStatusBar()
            )
        }
        if (getStartConfig().navigationBarColor() != 0) {
            ActivityStyler.setNavigationBarColor(
                this, getStartConfig().navigationBarColor(), getStartConfig().lightNavigationBar()
            )
        }
        val nameView = findViewById<TextView?>(R.id.start_app_name)
        // A labelRes of 0 means the label is stored as literal text, so nonLocalizedLabel is used;
        // otherwise the string resource is resolved.
        var appName = if ((applicationInfo.labelRes) == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            getString(applicationInfo.labelRes)
        }
        nameView?.text = appName
        if (getStartConfig().appNameColor() != 0) {
            nameView?.setTextColor(getStartConfig().appNameColor())
        }
        if ((getStartConfig().appNameTextSize() > 0)) {
            nameView?.textSize = getStartConfig().appNameTextSize().toFloat()
        }

        // A font set just for the app name takes precedence over the shared primary font.
        if (getStartConfig().appNameFont() > 0) {
            nameView?.typeface = ResourcesCompat.getFont(this, getStartConfig().appNameFont())
        } else if (
            getStartConfig().fonts().primaryFont() > 0
        ) {
            nameView?.typeface =
                ResourcesCompat.getFont(this, getStartConfig().fonts().primaryFont())
        }
        nameView?.isAllCaps = getStartConfig().appNameAllCaps()
        if (getStartConfig().splitAppName()) {
            // Every space becomes a line break, so "Baby Tracker Pro" shows on three lines.
            appName = appName.replace(" ", "\n")
            nameView?.text = appName
        }

        // Splits at the first line break if there is one, otherwise at the first space, and
        // requires an index above 0. For example, "Baby Tracker" splits at index 4: "Baby" is bold
        // and " Tracker" stays plain, with its separator. A single word is left unstyled.
        if (getStartConfig().boldFirstWord()) {
            val firstSpace = appName.indexOf("\n")
            val otherSpace = appName.indexOf(" ")
            if (firstSpace > 0) {
                val firstWord = appName.substring(0, firstSpace)
                val otherWords = appName.substring(firstSpace)
                val builder = SpannableStringBuilder()
                builder.append(firstWord, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(otherWords)
                nameView?.setText(builder, TextView.BufferType.SPANNABLE)
            } else if (otherSpace > 0) {
                val firstWord = appName.substring(0, otherSpace)
                val otherWords = appName.substring(otherSpace)
                val builder = SpannableStringBuilder()
                builder.append(firstWord, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(otherWords)
                nameView?.setText(builder, TextView.BufferType.SPANNABLE)
            }
        }

        val linearIndicator = findViewById<LinearProgressIndicator?>(R.id.start_linear_progress_indicator)
        // 12000 ms over 100 steps gives a 120 ms tick, so the bar fills in about 12 s, independent
        // of how long startup actually takes.
        val totalDuration = 12000
        val intervals = 100
        val intervalTime = totalDuration / intervals
        // The first tick fires immediately (delay 0); the tick after progress reaches 100 cancels
        // the timer instead of posting.
        progressTimer.schedule(object : TimerTask() {
            override fun run() {
                if (progress < 100) {
                    progress += 1
                    mainHandler.post {
                        linearIndicator?.progress = progress
                    }
                } else {
                    progressTimer.cancel()
                }
            }
        }, 0, intervalTime.toLong())

        // The same color is applied to both the circular and the linear indicator.
        if (getStartConfig().indicatorColor() != 0) {
            val circularIndicator = findViewById<CircularProgressIndicator?>(R.id.start_circular_progress_indicator)
            circularIndicator?.indicatorColor = intArrayOf(getStartConfig().indicatorColor())
            linearIndicator?.setIndicatorColor(getStartConfig().indicatorColor())
        }
        if (getStartConfig().trackColor() != 0) {
            val circularIndicator = findViewById<CircularProgressIndicator?>(R.id.start_circular_progress_indicator)
            circularIndicator?.trackColor = getStartConfig().trackColor()
            linearIndicator?.trackColor = getStartConfig().trackColor()
        }

        if (getStartConfig().loadingTextColor() != 0) {
            findViewById<TextView?>(R.id.start_loading_text)?.setTextColor(
                getStartConfig().loadingTextColor()
            )
        }
        // A loading-text font set directly takes precedence over the shared secondary font.
        if (getStartConfig().loadingTextFont() != 0) {
            findViewById<TextView?>(R.id.start_loading_text)?.typeface =
                ResourcesCompat.getFont(this, getStartConfig().loadingTextFont())
        } else if (
            getStartConfig().fonts().secondaryFont() > 0
        ) {
            findViewById<TextView?>(R.id.start_loading_text)?.typeface =
                ResourcesCompat.getFont(this, getStartConfig().fonts().secondaryFont())
        }
        if (getStartConfig().loadingAnimation() != 0) {
            findViewById<LottieAnimationView?>(R.id.start_loading_lottie)?.setAnimation(
                getStartConfig().loadingAnimation()
            )
        }
        // These two images are set unconditionally, so a null drawable from the config clears
        // whatever the layout shows.
        findViewById<ImageView?>(R.id.start_background_image)
            ?.setImageDrawable(getStartConfig().backgroundImage())
        findViewById<ImageView?>(R.id.start_bottom_image)
            ?.setImageDrawable(getStartConfig().bottomImage())
    }

    /**
     * Runs on the main thread in lifecycleScope once all three startup tasks are done; prepareAds
     * is called before any ad decision is made.
     */
    private fun proceedAfterAsync() {
        Log.d("StartAsync", "runAfterAsyncRunning in")
        prepareAds()
        val showTutorial = shouldShowTutorial()
        targetActivity = if (showTutorial) {
            getTutorialActivityClass()
        } else {
            getMainActivityClass()
        }

        // A native tutorial is planned only when the tutorial will show and the remote flag
        // tutorial_without_native is false.
        val shouldPreloadNative = RemoteConfigHelper.config().getBoolean("tutorial_without_native").not()
        val showNativeTutorial = showTutorial && shouldPreloadNative

        if (showNativeTutorial) {
            getTutorialAd()
            setTutorialAd(null)
        }

        // Interstitials are off while remote config is not ready. With no interstitial or no
        // remoteConfigKey, they are on; otherwise the remote boolean under that key decides.
        val showInters = if (RemoteConfigHelper.isReady()
                .not()
        ) {
            false
        } else {
            val pos = getInterstitialAd()?.remoteConfigKey()
            if (pos == null) {
                true
            } else {
                RemoteConfigHelper.config().getBoolean(pos)
            }
        }
        if (showInters) {
            // s1_timeout is read in seconds, so 8 becomes 8000 ms; a 0 or missing value falls back
            // to 30000 ms.
            var timeout = RemoteConfigHelper.config()
                .getLong("s1_timeout") * 1000
            if (timeout == 0L) {
                timeout = 30000L
            }
            // With no interstitial configured, navigation falls back to the delayed start.
            if (getInterstitialAd() == null) {
                scheduleFallbackStart()
            } else {
                // The shower receives the same next intent that launchNextActivity would build,
                // and it performs the navigation itself.
                InterstitialShower(this)
                    .setAd(
                        getInterstitialAd()?.withTimeout(timeout.toInt())
                    )
                    .setRevenueListener { id, type, aId, price -> reportAdRevenue(id, type, aId, price) }
                    .setCallback(object : AdCallbacks.Listener() {
                        override fun onAdClosed(
                            activity: Activity,
                            duration: Int,
                            destClass: Class<*>,
                            isSkipped: Boolean,
                            completed: Boolean
                        ) {
                            super.onAdClosed(
                                activity,
                                duration,
                                destClass,
                                isSkipped,
                                completed
                            )
                            // This runs after the base close handling; finish events are logged
                            // only when the destination is the main activity.
                            if (targetActivity == getMainActivityClass()) {
                                logFinishEvents()
                            }
                        }
                    })
                    .setNextIntent(
                        PendingIntentFlags.createIntent(this, targetActivity)
                            .putExtra("tutorial_native", tutorialNative)
                            .putExtra("main_activity", getMainActivityClass())
                    )
                    .build()
                    .setPlacement(
                        "inters_start"
                    )
                    .show()
            }
        } else {
            // Without an interstitial, finish events are logged at decision time, before the 3 s
            // delayed launch.
            scheduleFallbackStart()
            if (targetActivity == getMainActivityClass()) {
                logFinishEvents()
            }
        }
    }

    /**
     * The lambda above passes its four values to these parameters by position; only revenue is
     * forwarded, and nothing happens when there is no listener.
     */
    private fun reportAdRevenue(
        s1d: Int,
        interClass: Class<*>,
        type: String,
        revenue: Double?
    ) {
        getAdRevenueListener()?.onRevenue(revenue)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before applyBranding looks up its views.
        setContentView(R.layout.activity_base_start)

        // log seen
        AnalyticsLogger.logEvent(this, "splash_page_seen")

        ActivityStyler.applyWindowStyle(this)
        ActivityStyler.registerBackEvent(
            this,
            this,
            "splash_back_click",
            null
        )

        // The event name is built from the notification_type extra; if that extra is missing,
        // Kotlin string concatenation yields "null_notification_clicked".
        if (intent.getBooleanExtra("notification_clicked", false)) {
            EventLogger.log(
                this,
                intent.getStringExtra("notification_type") + "_notification_clicked"
            )
        }

        // Branding runs before init, so the progress bar starts filling while the startup tasks
        // are still running.
        applyBranding()
        init()
    }
}
