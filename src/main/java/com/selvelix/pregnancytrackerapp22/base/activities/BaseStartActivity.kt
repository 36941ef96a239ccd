/*
 * Runs the app's splash screen. It shows a styled loading view with a timed progress bar, then
 * gets remote config and ad consent, picks an ad mediation network and starts its SDK. It then
 * either shows a splash ad, waits for a Selnodex paywall, or goes straight to the next screen.
 * Control runs onCreate, then setUpSplash, then initRemoteConfigAndConsent, then
 * onRemoteConfigAndConsentReady, then optionally PrineRel or AppLovin init, then startSplashFlow.
 * Subclasses supply keys, classes, adapters and styling through the abstract and open members. The
 * navigated flag and timeoutTimer are shared with the paywall callbacks, so goToNextActivity
 * launches the next screen at most once whichever path finishes first.
 */
package com.selvelix.pregnancytrackerapp22.base.activities

import prinerel.sdk.base.PrineRel
import admostsetup.PrineRelInitializer
import ads.AdAdapter
import ads.AdShowManager
import ads.AdShowManagerBuilder
import ads.ConsentManager
import ads.R
import ads.SplashAdListener
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import applovinsetup.AppLovinInitializer
import attribution.AttributionManager
import billing.SubscriptionManager
import billing.SubscriptionState
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPlacementFetchPolicy
import com.adjust.sdk.Adjust
import com.airbnb.lottie.LottieAnimationView
import com.applovin.sdk.AppLovinSdk
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.selvelix.pregnancytrackerapp22.utils.apputils.PreferenceHelper
import common.AppUtils
import common.MediationType
import extensions.applyNavigationBarColor
import extensions.applyStatusBarColor
import extensions.registerBackPressEvent
import helpers.AnalyticsHelper
import helpers.AppPreferences
import helpers.SessionTracker
import helpers.animateProgressView
import helpers.completeProgressView
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import paywall.PaywallManager
import paywallsettings.PaywallSettings
import premium.PremiumAccess
import remoteconfig.RemoteConfigManager
import splash.SplashConfig
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Subclasses only provide values through the abstract and open members; the order of the
 * initialization steps is fixed in this class.
 */
abstract class BaseStartActivity : AppCompatActivity() {

    companion object {
        /**
         * Upper bound for the premium paywall wait. Duration and interval are equal, so the
         * CountDownTimer in startSelnodexPaywallFlow does nothing until it fires onFinish once
         * after 15_000 ms.
         */
        private const val SELNODEX_TIMEOUT = 15000L
    }

    /**
     * Target class of the final intent. startSplashFlow sets it to the next class when the
     * tutorial should show, and to the main class otherwise.
     */
    private var mainActivityClass: Class<*>? = null
    /**
     * Set in onCreate; initPrineRelAsync and initApplovinAsync log the time from here to their
     * completion as time2.
     */
    private var startTimeMillis = 0L
    /**
     * The defaults come from the private values below. When this returns false,
     * initRemoteConfigAndConsent never starts the consent request.
     */
    open fun isInterstitialEnabled(): Boolean = interstitialEnabled
    open fun getRequestTimeout(): Long = requestTimeout
    open fun getLoadingTimeout(): Long = loadingTimeout
    /**
     * initSelnodexThenRun skips Selnodex when this is null or 0, or when the API key is null or
     * empty.
     */
    abstract fun getSelnodexVersion(): Int?
    abstract fun getSelnodexApiKey(): String?
    abstract fun getSelnodexPlacementId(): String?
    abstract fun getAdjustToken(): Int
    /**
     * setUpViews calls this once for each property it reads. A color of 0, or a size or font not
     * above 0, leaves the layout's own look.
     */
    abstract fun getSplashConfig(): SplashConfig
    /**
     * Remote config key whose string value is the PrineRel app ID outside test mode.
     */
    abstract fun getRemoteConfigKey(): String
    /**
     * Remote config key for the AppLovin SDK key. If this key is null or empty, or its remote
     * value is empty, initApplovinAsync skips AppLovin.
     */
    abstract fun getApplovinConfigKey(): String?
    open fun isPremiumApp(): Boolean = premiumApp
    /**
     * Gives "inters_start" only when the adapter reports type "Inters"; a null adapter or any
     * other type gives "app_open_ad_start". intersAdapter is set in startSplashFlow, so any read
     * before that gives the app-open name.
     */
    open val splashAdPlacement: String
        get() =
            if (intersAdapter == null)
                "app_open_ad_start"
            else if (intersAdapter?.getAdType() == "Inters")
                "inters_start"
            else
                "app_open_ad_start"

    /**
     * In the Selnodex paths this is compared with getNextActivityClass. A non-null next class that
     * differs from it makes those paths navigate without waiting for the paywall.
     */
    abstract fun getMainActivityClass(): Class<*>
    /**
     * startSplashFlow uses this class instead of the main class when shouldShowTutorial is true;
     * null means there is no such screen.
     */
    abstract fun getNextActivityClass(): Class<*>?
    abstract fun getMediationType(): MediationType
    /**
     * Called from the consent callback with whether ads may be requested, after the same value has
     * been passed to PrineRel.
     */
    abstract fun onAdsConsentResult(consent: Boolean)
    /**
     * Called in startSplashFlow after Adjust init, the app-open count and the session start, and
     * before the destination and the splash ad are chosen.
     */
    abstract fun onSplashPrepare()
    /**
     * Read once in startSplashFlow. A null result turns off the splash ad, and continueWithInters
     * then goes straight to the next screen.
     */
    abstract fun getIntersAdapter(): AdAdapter?
    abstract fun getSplashListener(): SplashAdListener?
    abstract fun getDeepLink(): String?
    abstract fun getSubscriptionManager(): SubscriptionManager?

    private var premiumApp = false
    /**
     * Internal so that PaywallListener can cancel it. It is set only on the premium paywall path
     * that waits for products.
     */
    internal var timeoutTimer: CountDownTimer? = null
    /**
     * goToNextActivity sets this before its delayed launch, so a second call made during the delay
     * is ignored as well.
     */
    private var navigated = false
    private var linearProgress: LinearProgressIndicator? = null
    private var circularProgress: CircularProgressIndicator? = null
    private var percentageText: TextView? = null
    private var loadingText: TextView? = null
    /**
     * The progress TimerTask raises this from 0 to 99; only the ad dismiss callback shows 100%.
     */
    private var progressValue = 0
    private var percentageAnimation: YoYo.YoYoString? = null
    private var loadingAnimation: YoYo.YoYoString? = null
    /**
     * Counts taps on the splash views in debuggable builds; every third tap toggles the debug
     * subscription.
     */
    private var debugTapCount = 0
    private var intersAdapter: AdAdapter? = null
    /**
     * Used to post progress updates from the Timer thread to the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A java.util.Timer cannot be scheduled again after cancel. Any cancel, at 99% or in a splash
     * path, ends the progress ticks for this activity.
     */
    private var progressTimer = Timer()

    private val interstitialEnabled = true
    private val requestTimeout = 10_000L
    private val loadingTimeout = 10_000L

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_start)
        // The start of the whole splash, used as the base for the time2 values logged after
        // PrineRel or AppLovin init.
        startTimeMillis = Calendar.getInstance().timeInMillis
        AnalyticsHelper.logEvent(this, "splash_page_seen")

        // Transparent scrims on both bars let the splash layout draw behind them; setUpViews may
        // later apply solid bar colors from the config.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT
            ),
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT
            )
        )
        val insetsController = n3.n1_2(window, window.decorView)
        insetsController.d(2)
        insetsController.a(n3.j1_2.n_2.i())
        registerBackPressEvent(this, this, "splash_back_click", null)

        // The event name is built from the notification_type extra. Type "daily" gives
        // "daily_notification_clicked", and a missing type gives "null_notification_clicked".
        if (intent.getBooleanExtra("notification_clicked", false))
            AnalyticsHelper.logEvent(
                this,
                "${intent.getStringExtra("notification_type")}_notification_clicked")

        // setUpViews binds the views and also starts the progress timer whose ticks update them,
        // so it must run before the splash logic.
        setUpViews()
        setUpSplash()
    }

    private fun setUpSplash() {
        Log.d("MYM_Splash_Async", "isPremiumApp = ${isPremiumApp()}")
        // Runs before the remote config step, so SubscriptionState is already set when
        // startSplashFlow and shouldShowTutorial read it.
        checkDebugSubscription()
        initRemoteConfigAndConsent()
    }

    private fun createPulseAnimation(): YoYo.AnimationComposer {
        // repeat(-1) loops the pulse until stop() is called on the returned handle; the ad dismiss
        // callback makes that call.
        return YoYo.with(Techniques.Pulse).duration(1000L).repeat(-1)
    }

    private fun initRemoteConfigAndConsent() {
        // Each lazy deferred wraps a callback API in suspendCoroutine and does nothing until it is
        // awaited or started. A non-premium app waits for remote config, and also for consent when
        // interstitials are enabled. A premium app only starts them and goes on at once.
        lifecycleScope.launch {
            val remoteDeferred = async(start = CoroutineStart.LAZY) {
                suspendCoroutine<Boolean> { continuation ->
                    val remoteStartTimeMillis = Calendar.getInstance().timeInMillis

                    AnalyticsHelper.logEvent(this@BaseStartActivity,
                        "splash_remote_config_init_started")
                    Log.d("MYM_Splash_Async",
                        "Remote config init started.")

                    // getLoadingTimeout is passed to the manager. RemoteConfigListener resumes
                    // with true whether the fetch succeeded or failed.
                    RemoteConfigManager.initialize(this@BaseStartActivity,
                        getLoadingTimeout(),
                        RemoteConfigListener(remoteStartTimeMillis, this@BaseStartActivity, continuation))
                }
            }

            val consentDeferred = async(start = CoroutineStart.LAZY) {
                suspendCoroutine<Boolean> { continuation ->
                    requestConsentFor {
                        Log.d("MYM_Splash_Async", "Google consent init completed.")
                        continuation.resume(true)
                    }
                }
            }

            // For example, a premium app with interstitials enabled starts both requests and
            // reaches onRemoteConfigAndConsentReady before either has finished.
            if (!isPremiumApp()) {
                if (isInterstitialEnabled()) {
                    awaitAll(remoteDeferred, consentDeferred)
                } else {
                    // With interstitials disabled, the consent deferred is never awaited or
                    // started, so no consent request is made.
                    awaitAll(remoteDeferred)
                }
            } else {
                remoteDeferred.start()
                if (isInterstitialEnabled()) {
                    consentDeferred.start()
                }
            }
            Log.d("MYM_Splash_Async",
                "remoteAsync and consentAsync completed.")

            onRemoteConfigAndConsentReady()
        }
    }

    // Picks the mediation network and starts the matching SDK initialization.
    private fun onRemoteConfigAndConsentReady() {
        // Must come first, because it writes the chosen network to AppPreferences, which the lines
        // below read.
        selectMediationType()
        val savedMediationType = AppPreferences(this).getMediationType()
        // If the chosen network is not PrineRel, PrineRel is still initialized here with an empty
        // completion, and nothing waits for it. If PrineRel is chosen, initPrineRelAsync does the
        // init and waits.
        if (savedMediationType != MediationType.PRINEREL.value) {
            initPrineRelSdk {}
        }
        // A positive remote value replaces the stored loading time. setUpViews reads it on a later
        // launch as the progress duration (default 12_000 ms); 0 or less keeps the stored value.
        val loadingTime = RemoteConfigManager.getInstance().getLong("s1_loading_time_in_ms")
        if (loadingTime > 0L) {
            AppPreferences(this).setLoadingTime(loadingTime)
        }
        // ADMOB goes straight to the splash flow. PrineRel and AppLovin first initialize their
        // SDKs, and those methods call startSplashFlow themselves.
        when (AppPreferences(this).getMediationType()) {
            MediationType.ADMOB.value -> startSplashFlow()
            MediationType.PRINEREL.value -> initPrineRelAsync()
            MediationType.APPLOVIN.value -> initApplovinAsync()
        }
    }

    /**
     * Only the completion callback moves the splash on, and the error callback is ignored. The
     * consent result goes to PrineRel and to the subclass.
     */
    private fun requestConsentFor(onComplete: Runnable) {
        ConsentManager.requestConsent(
            { onComplete.run() },
            this,
            false,
            { canRequestAds: Boolean ->
                PrineRel.getInstance().setCanRequestAds(canRequestAds)
                onAdsConsentResult(canRequestAds)
            },
            { _: Int, _: String -> },
            getRequestTimeout()
        )
    }

    /**
     * Binds and styles the splash views from getSplashConfig, keeping the layout's look wherever a
     * config value is 0 or null. The text, icon and progress views call onDebugTap when tapped.
     */
    private fun setUpViews() {
        percentageText = findViewById(R.id.start_percentage_text)
        percentageText?.text = "$progressValue%"
        percentageText?.setOnClickListener {
            onDebugTap()
        }

        val appIcon = findViewById<ImageView>(R.id.start_app_icon)
        appIcon?.let { icon ->
            val iconOverride = getSplashConfig().appIcon
            if (iconOverride != null) {
                icon.setImageDrawable(iconOverride)
            } else {
                try {
                    icon.setImageDrawable(packageManager
                        .getApplicationIcon(applicationInfo))
                } catch (_: Exception) {
                    if (applicationInfo.icon != 0) {
                        try {
                            icon.setImageResource(applicationInfo.icon)
                        } catch (_: Exception) {}
                    }
                }
            }

            val iconSizeDp = getSplashConfig().appIconSize
            // A size of 0 or less keeps the layout size. A positive size makes the view square and
            // scales the image with FIT_CENTER.
            if (iconSizeDp > 0) {
                val sizePx = AppUtils.dpToPx(this, iconSizeDp).toInt()
                icon.scaleType = ImageView.ScaleType.FIT_CENTER
                icon.layoutParams.height = sizePx
                icon.layoutParams.width = sizePx
            }
        }
        appIcon?.setOnClickListener { onDebugTap() }

        // A bar color of 0 means no override, and the bar keeps the transparent style set in
        // onCreate.
        if (getSplashConfig().statusBarColor != 0)
            applyStatusBarColor(
                this,
                getSplashConfig().statusBarColor,
                getSplashConfig().statusBarLight
            )
        if (getSplashConfig().navigationBarColor != 0)
            applyNavigationBarColor(
                this,
                getSplashConfig().navigationBarColor,
                getSplashConfig().navigationBarLight
            )

        val appNameView = findViewById<TextView>(R.id.start_app_name)
        val appNameRes = applicationInfo.labelRes
        // A labelRes of 0 means the label is a literal string, so nonLocalizedLabel is used
        // instead of a resource lookup.
        var appName = if (appNameRes == 0)
            applicationInfo.nonLocalizedLabel.toString()
        else
            getString(appNameRes)
        appNameView?.text = appName
        appNameView?.setOnClickListener { onDebugTap() }

        val appNameTextColor = getSplashConfig().appNameColor
        // 0 counts as unset here; the progress and loading-text colors below use the same check.
        if (appNameTextColor != 0x000000)
            appNameView?.setTextColor(appNameTextColor)
        if (getSplashConfig().appNameTextSize > 0)
            appNameView?.textSize = getSplashConfig().appNameTextSize.toFloat()
        // The app-name font wins; the shared title font applies only when no app-name font is set.
        if (getSplashConfig().appNameFont > 0) {
            appNameView?.typeface = ResourcesCompat.getFont(
                this,
                getSplashConfig().appNameFont
            )
        } else if (getSplashConfig().fonts.titleFont > 0) {
            appNameView?.typeface = ResourcesCompat.getFont(
                this,
                getSplashConfig().fonts.titleFont
            )
        }
        appNameView?.isAllCaps = getSplashConfig().appNameAllCaps
        // Runs before the bold step, which looks for a newline first. For example, "Baby Tracker"
        // becomes "Baby\nTracker".
        if (getSplashConfig().appNameSplitLines) {
            appName = appName.replace(" ", "\n")
            appNameView?.text = appName
        }
        // Bolds the text before the first line break, or else before the first space, so "Baby
        // Tracker" bolds "Baby". An index of 0 or -1 (the name starts with a separator or has
        // none) leaves the text plain; the rest keeps its leading separator.
        if (getSplashConfig().appNameFirstWordBold) {
            val twoLineIndex = appName.indexOf("\n")
            val oneLineIndex = appName.indexOf(" ")
            if (twoLineIndex > 0) {
                val firstPart = appName.take(twoLineIndex)
                val rest = appName.substring(twoLineIndex)
                val spannable = SpannableStringBuilder()
                spannable.append(firstPart, StyleSpan(Typeface.BOLD),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(rest)
                appNameView?.setText(spannable, TextView.BufferType.SPANNABLE)
            } else if (oneLineIndex > 0) {
                val firstPart = appName.take(oneLineIndex)
                val rest = appName.substring(oneLineIndex)
                val spannable = SpannableStringBuilder()
                spannable.append(firstPart, StyleSpan(Typeface.BOLD),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(rest)
                appNameView?.setText(spannable, TextView.BufferType.SPANNABLE)
            }
        }

        linearProgress = findViewById(R.id.start_linear_progress_indicator)
        circularProgress = findViewById(R.id.start_circular_progress_indicator)
        val progressClickListener = View.OnClickListener { onDebugTap() }
        linearProgress?.setOnClickListener(progressClickListener)
        circularProgress?.setOnClickListener(progressClickListener)
        // The duration is the stored loading time, or 12_000 ms if none is stored. A value fetched
        // during this launch is stored only later, in onRemoteConfigAndConsentReady.
        startProgressAnimation(AppPreferences(this).getLoadingTime(
            12_000L)
        )
        val indicatorColor = getSplashConfig().progressIndicatorColor
        if (indicatorColor != 0x000000) {
            linearProgress?.setIndicatorColor(indicatorColor)
            circularProgress?.setIndicatorColor(indicatorColor)
        }
        val trackColor = getSplashConfig().progressTrackColor
        if (trackColor != 0x000000) {
            linearProgress?.trackColor = trackColor
            circularProgress?.trackColor = trackColor
        }

        loadingText = findViewById(R.id.start_loading_text)
        loadingText?.setOnClickListener { onDebugTap() }
        val loadingTextColor = getSplashConfig().loadingTextColor
        if (loadingTextColor != 0x000000)
            loadingText?.setTextColor(loadingTextColor)
        // Same rule as the app name: the dedicated font wins, and otherwise the shared text font
        // is used when it is set.
        if (getSplashConfig().loadingTextFont != 0)
            loadingText?.typeface = ResourcesCompat.getFont(
                this,
                getSplashConfig().loadingTextFont
            )
        else if (getSplashConfig().fonts.textFont > 0)
            loadingText?.typeface = ResourcesCompat.getFont(
                this,
                getSplashConfig().fonts.textFont
            )

        val lottieView = findViewById<LottieAnimationView>(R.id.start_loading_lottie)
        if (getSplashConfig().loadingLottieRes > 0)
            lottieView?.setAnimation(getSplashConfig().loadingLottieRes)
        // A null drawable from the config clears the image set in the layout.
        findViewById<ImageView>(R.id.start_background_image)
            ?.setImageDrawable(getSplashConfig().backgroundImage)
        findViewById<ImageView>(R.id.start_bottom_image)
            ?.setImageDrawable(getSplashConfig().bottomImage)
    }

    /**
     * The step is duration / 100. For example, 12_000 ms gives one percent every 120 ms.
     * Timer.schedule rejects a period of 0, so the step is at least 1 ms.
     */
    private fun startProgressAnimation(duration: Long) {
        val interval = (duration / 100).coerceAtLeast(1L)

        // Runs on the Timer's own thread with no initial delay. progressValue changes on that
        // thread, and only the view updates are posted to the main looper.
        progressTimer.schedule(object : TimerTask() {
            override fun run() {
                // With 12_000 ms, each tick is 120 ms, so 99% is reached after about 11_880 ms.
                // The next tick cancels the timer and starts the end animation and the pulses.
                if (progressValue < 99) {
                    progressValue++
                    mainHandler.post {
                        linearProgress?.setProgressCompat(progressValue, true)
                        circularProgress?.setProgressCompat(progressValue, true)
                        percentageText?.text = "$progressValue%"
                    }
                } else {
                    // Cancelling from inside run is allowed; no further ticks follow.
                    progressTimer.cancel()
                    runOnUiThread {
                        linearProgress?.let {
                            animateProgressView(
                                it,
                                getSplashConfig().progressEndAnimation,
                                3000L,
                                0.0f,
                                1.0f
                            )
                        }
                        percentageText?.let {
                            percentageAnimation = createPulseAnimation()
                                .playOn(it)
                        }
                        loadingText?.let {
                            loadingAnimation = createPulseAnimation()
                                .playOn(it)
                        }
                    }
                }
            }
        }, 0L, interval)
    }

    /**
     * Only debuggable builds react. Taps 3, 6, 9 and so on flip the stored debug flag and switch
     * the debug subscription on or off to match.
     */
    private fun onDebugTap() {
        if (AppUtils.isDebuggable(this)) {
            debugTapCount++
            if (debugTapCount % 3 == 0) {
                val old = AppPreferences(this).isDebugSubscribed()
                val new = old.not()
                AppPreferences(this).setDebugSubscribed(new)
                Toast.makeText(this, "Debug APK subscribed = $new",
                    Toast.LENGTH_SHORT).show()
                // old.not() equals the value just saved, so the subscription follows the new flag.
                if (old.not()) {
                    SubscriptionState.activateDebugSubscription(this)
                } else {
                    SubscriptionState.deactivateDebugSubscription(this)
                }
            }
        }
    }

    private fun checkDebugSubscription() {
        if (AppUtils.isDebuggable(this) &&
            AppPreferences(this).isDebugSubscribed()) {
            SubscriptionState.activateDebugSubscription(this)
            Toast.makeText(this, "Debug APK subscribed.",
                Toast.LENGTH_SHORT).show()
        }
        // After the optional debug activation, the stored subscribed flag is pushed into
        // SubscriptionState.
        val isSubs = AppPreferences(this).isSubscribed()
        SubscriptionState.setSubscribed(isSubs)
        // With no subscription manager, only a log line is written.
        getSubscriptionManager()?.addListener(SubscriptionListener()) ?: Log.d("MYM_Splash",
            "base start activity app has no subscription")
    }

    /**
     * Used only when the app is premium and the splash interstitial would otherwise be shown.
     * Selnodex init and the paywall load both start without waiting on each other. Navigation comes
     * from products, an error or the 15 s timer, whichever is first. The navigated guard turns the
     * later ones into no-ops.
     */
    private fun startSelnodexPaywallFlow() {
        // Started with an empty follow-up; the paywall load below does not wait for it.
        initSelnodexThenRun {}
        PaywallManager.loadPaywall(
            getSelnodexPlacementId(),
            object : PaywallManager.PaywallCallback {
                override fun onPaywallReceived(paywall: SelnodexPaywall?) {
                    // A null paywall loads no products, so only onError or the timer can end the
                    // wait.
                    paywall?.let {
                        PaywallManager.loadProducts(it,
                            PaywallListener(this@BaseStartActivity))
                    }
                }
                override fun onError(error: String?) {
                    Log.d("MYM_Selnodex",
                        "onError")
                    // When a distinct next screen exists, this method has already navigated below,
                    // so the error is ignored.
                    if (getNextActivityClass() != null &&
                        getMainActivityClass() != getNextActivityClass()) {
                        return
                    }
                    Log.d("MYM_Selnodex",
                        "start onError goToNextActivity")
                    Log.d("MYM_Splash",
                        "start onError goToNextActivity")
                    // Cancelled so that onFinish does not fire later; the navigated guard would
                    // ignore that call anyway.
                    timeoutTimer?.cancel()
                    goToNextActivity()
                }
            },
            PaywallSettings.getLocale(this),
            SelnodexPlacementFetchPolicy.Default,
            PaywallSettings.getLoadTimeout()
        )
        // For example, with next = an onboarding class and main = the home class, navigation
        // starts at once. The paywall load continues, and its callbacks return early.
        if (getNextActivityClass() != null &&
            getMainActivityClass() != getNextActivityClass()) {
            Log.d("MYM_Selnodex",
                "after selnodex init and get paywall and product. goToNextActivity")
            Log.d("MYM_Splash",
                "after selnodex init and get paywall and product. goToNextActivity")
            goToNextActivity()
            return
        }
        // Reached only when there is no distinct next screen. Products, a paywall error or this
        // timer ends the wait, whichever comes first.
        timeoutTimer = object : CountDownTimer(SELNODEX_TIMEOUT,
            SELNODEX_TIMEOUT) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                Log.d("MYM_Selnodex",
                    "selnodex loading time timeout! goToNextActivity")
                Log.d("MYM_Splash",
                    "selnodex loading time timeout! goToNextActivity")
                goToNextActivity()
            }
        }
        timeoutTimer?.start()
    }

    /**
     * timeoutInMillis comes from startSplashFlow (s1_timeout seconds × 1000, default 30_000) and
     * reaches the adapter as an Int.
     */
    private fun continueWithInters(timeoutInMillis: Long) {
        if (intersAdapter == null) {
            Log.d("MYM_Splash",
                "intersAdapter is null in continueWithInters!")
            // With no adapter, the progress stops and the next screen opens after
            // goToNextActivity's delay.
            progressTimer.cancel()
            goToNextActivity()
            return
        }
        Log.d("MYM_Splash",
            "intersAdapter is implementing in continueWithInters...")
        // The next intent is built now from the class chosen in startSplashFlow and handed to the
        // show manager; this method does not call goToNextActivity.
        AdShowManagerBuilder(this)
            .setAdapter(intersAdapter?.withTimeout(
                timeoutInMillis.toInt()))
            .setRevenueListener(object : AdShowManager.RevenueListener() {
                override fun onPaidEvent(eventId: Int, className: Class<out AdAdapter>?,
                                         network: String?, revenue: Double?) {
                    // The paid event stops the progress ticks and reports revenue to the
                    // subclass's splash listener. splash_finished is logged here, and also in
                    // goToNextActivity.
                    progressTimer.cancel()
                    getSplashListener()?.onAdRevenue(revenue)
                    AnalyticsHelper.logEvent(
                        this@BaseStartActivity,
                        "splash_finished")
                }
            })
            .setAdCallback(object : AdShowManager.AdCallback() {
                override fun onAdDismissed(activity: Activity?, errorCode: Int,
                                           className: Class<out AdAdapter>?,
                                           adShow: Boolean, clicked: Boolean) {
                    // On dismissal the display jumps to 100%, and the endless pulses started at
                    // 99% are stopped.
                    progressTimer.cancel()
                    super.onAdDismissed(activity, errorCode, className, adShow, clicked)
                    percentageText?.text = "100%"
                    linearProgress?.let {
                        completeProgressView(it)
                    }
                    percentageAnimation?.stop()
                    loadingAnimation?.stop()
                }
            })
            .setNextIntent(createNextActivityIntent())
            .build()
            .setPlacement(splashAdPlacement)
            .show()
    }

    /**
     * The launch is delayed by 500 ms for a normal app and 2500 ms for a premium app.
     * launchNextActivity then finishes the splash, so pressing back does not return to it.
     */
    internal fun goToNextActivity() {
        if (navigated) return
        navigated = true
        Log.d("MYM_Splash",
            "!!!!!!! Splash go to next activity !!!!!!!")
        AnalyticsHelper.logEvent(this, "splash_finished")
        Handler(Looper.getMainLooper()).postDelayed(
            { launchNextActivity(this) },
            if (isPremiumApp().not()) 500L else 2500L
        )
    }

    /**
     * With no API key, or a null or zero version, onNext runs right away and Selnodex is not
     * initialized. Otherwise onNext runs from SelnodexInitCallback after init completes.
     */
    private fun initSelnodexThenRun(onNext: () -> Unit) {
        if (getSelnodexApiKey().isNullOrEmpty() ||
            getSelnodexVersion() == null ||
            getSelnodexVersion() == 0) {
            onNext.invoke()
            return
        }
        Log.d("MYM_Selnodex",
            "Selnodex init started.")
        Log.d("MYM_Splash",
            "Selnodex init started.")
        val version = getSelnodexVersion() ?: return
        val apiKey = getSelnodexApiKey() ?: return
        PaywallManager.initialize(
            application,
            version,
            apiKey,
            SelnodexInitCallback(onNext)
        )
    }

    /**
     * Subscribers and users with premium access never see the tutorial. For tutorial_frequency,
     * "once" shows it while tutorial_last is 0 and "daily" while tutorial_last is not today.
     * "none" gives false; "always" and any other value, including empty, give true.
     */
    private fun shouldShowTutorial(): Boolean {
        if (SubscriptionState.isSubscribed()) return false
        if (PremiumAccess.isGranted()) return false
        return when (RemoteConfigManager.getInstance().getString("tutorial_frequency")) {
            "none" -> false
            "always" -> true
            "once" -> {
                val sp = getSharedPreferences(application.packageName,
                    Context.MODE_PRIVATE)
                val lastShownTime = PreferenceHelper(sp).getLong("tutorial_last",
                    0L)
                lastShownTime == 0L
            }
            "daily" -> {
                val sp = getSharedPreferences(application.packageName,
                    Context.MODE_PRIVATE)
                val lastShownTime = PreferenceHelper(sp).getLong("tutorial_last",
                    0L)
                AppUtils.isToday(lastShownTime).not()
            }
            else -> true
        }
    }

    /**
     * Fixed order: Adjust init, app-open count, session start and the subclass hook, then the
     * destination and the splash adapter are chosen.
     */
    private fun startSplashFlow() {
        initAdjust()
        AppPreferences(this).registerAppOpen()

        SessionTracker.startSession(this)

        onSplashPrepare()

        val nextClass = getNextActivityClass()
        mainActivityClass = if (shouldShowTutorial() && nextClass != null)
            nextClass
        else
            getMainActivityClass()
        intersAdapter = getIntersAdapter()
        val splashIntersEnableKey = intersAdapter?.getEnableKey()
        Log.d("MYM_Splash",
            "intersAdapter.enableKey control")
        // A splash ad needs all four conditions: an enable key, no subscription, no premium
        // access, and that key set to true in remote config.
        if (splashIntersEnableKey != null &&
            !SubscriptionState.isSubscribed() &&
            !PremiumAccess.isGranted() &&
            RemoteConfigManager.getInstance().getBoolean(
                splashIntersEnableKey)) {
            // For example, s1_timeout 8 gives 8000 ms; 0 or unset gives 30_000 ms.
            var timeoutInMillis = RemoteConfigManager.getInstance().getLong(
                "s1_timeout") * 1000
            if (timeoutInMillis == 0L)
                timeoutInMillis = 30 * 1000L
            // A premium app waits for the Selnodex paywall instead of showing the ad; the computed
            // timeout is not used on that path.
            if (isPremiumApp()) {
                startSelnodexPaywallFlow()
            } else {
                initSelnodexThenRun {}
                continueWithInters(timeoutInMillis)
            }
        } else {
            // With no splash ad, Selnodex init starts, the progress stops and the next screen
            // opens after the goToNextActivity delay.
            initSelnodexThenRun {}
            progressTimer.cancel()
            goToNextActivity()
            Log.d("MYM_Splash",
                "!!!!!!! Splash enable key = ${splashIntersEnableKey?.let {
                    RemoteConfigManager.getInstance().getBoolean(it)
                }} !!!!!!!")
        }
    }

    /**
     * Same lazy pattern as remote config: a premium app starts PrineRel init without waiting for it.
     */
    private fun initPrineRelAsync() {
        lifecycleScope.launch {
            val prinerelDeferred = async(start = CoroutineStart.LAZY) {
                suspendCoroutine<Boolean> { continuation ->
                    initPrineRelSdk {
                        continuation.resume(true)
                    }
                }
            }

            if (!isPremiumApp())
                awaitAll(prinerelDeferred)
            else
                prinerelDeferred.start()

            val bundle = Bundle()
            val runTime = Calendar.getInstance().timeInMillis - startTimeMillis
            bundle.putLong("time2", runTime)
            AnalyticsHelper.logEvent(this@BaseStartActivity,
                "splash_remote_consent_prinerel_init_ok", bundle)
            Log.d("MYM_Splash_Async",
                "Remote, Consent and PrineRel init completed. time = $runTime")

            // Runs after PrineRel init for a non-premium app; a premium app reaches it right after
            // starting the init.
            startSplashFlow()
        }
    }

    /**
     * The app ID is read from remote config under getRemoteConfigKey, which is why this runs after
     * the remote config step. In test mode a fixed ID is used instead. onInitComplete is what
     * resumes waiting callers.
     */
    private fun initPrineRelSdk(onInitComplete: Runnable) {
        val prinerelInitStartTimeMillis = Calendar.getInstance().timeInMillis
        AnalyticsHelper.logEvent(this, "splash_prinerel_init_started")
        Log.d("MYM_Splash_Async", "PrineRel init started.")
        val remoteAppId = RemoteConfigManager.getInstance().getString(getRemoteConfigKey())
        val appId = if (RemoteConfigManager.isTestMode()) "YOUR_PRINEREL_TEST_APP_ID" else remoteAppId
        PrineRelInitializer.initialize(
            this,
            appId, PrineRelInitCallback(prinerelInitStartTimeMillis, this),
            onInitComplete
        )
    }

    private fun initApplovinAsync() {
        val applovinKey = getApplovinConfigKey()
        // Two guards: a missing key name in code, or an empty remote value. Either one continues
        // the splash without AppLovin.
        if (applovinKey.isNullOrEmpty()) {
            Log.d("MYM_Splash_Async", "applovin remote config key string is null or empty in code!")
            startSplashFlow()
            return
        }
        val applovinRemoteKey = RemoteConfigManager.getInstance().getString(applovinKey)
        if (applovinRemoteKey.isEmpty()) {
            Log.d("MYM_Splash_Async", "applovin remote config key parameter is empty in remote config parameters!")
            startSplashFlow()
            return
        }

        lifecycleScope.launch {
            val applovinStartTimeMillis = Calendar.getInstance().timeInMillis
            AnalyticsHelper.logEvent(this@BaseStartActivity, "splash_applovin_init_started")
            Log.d("MYM_Splash_Async", "Applovin init started.")
            // Same lazy pattern as PrineRel: a non-premium app waits for the init callback, and a
            // premium app only starts it.
            val applovinDeferred = async(start = CoroutineStart.LAZY) {
                suspendCoroutine<Boolean> { continuation ->
                    AppLovinInitializer.initialize(
                        this@BaseStartActivity,
                        applovinRemoteKey
                    ) {
                        val bundle = Bundle()
                        val runTime = Calendar.getInstance().timeInMillis - applovinStartTimeMillis
                        bundle.putLong("time2", runTime)
                        AnalyticsHelper.logEvent(this@BaseStartActivity, "splash_remote_config_failed", bundle)
                        Log.d("MYM_Splash_Async", "Applovin init completed. time = $runTime")
                        continuation.resume(true)
                    }
                }
            }

            if (!isPremiumApp())
                awaitAll(applovinDeferred)
            else
                applovinDeferred.start()

            val bundle = Bundle()
            val runTime = Calendar.getInstance().timeInMillis - startTimeMillis
            bundle.putLong("time2", runTime)
            AnalyticsHelper.logEvent(this@BaseStartActivity,
                "splash_remote_consent_applovin_init_ok", bundle)
            Log.d("MYM_Splash_Async",
                "Remote, Consent and Applovin init completed. time = $runTime")

            // Runs once per launch on this path, after the wait or right away for a premium app.
            startSplashFlow()
        }
    }

    /**
     * The extras pass the main activity class, the premium flag and the Selnodex placement to
     * whichever screen mainActivityClass names.
     */
    private fun createNextActivityIntent(): Intent? {
        return AppUtils.createIntent(this, mainActivityClass)
            ?.putExtra("main_activity", getMainActivityClass())
            ?.putExtra("is_premium_app", isPremiumApp())
            ?.putExtra("selnodex_placement", getSelnodexPlacementId())
    }

    private fun launchNextActivity(activity: BaseStartActivity) {
        // Finishing the splash removes it from the back stack.
        activity.startActivity(activity.createNextActivityIntent())
        activity.finish()
    }

    /**
     * The init listener runs the identifier and deep-link steps without checking the success flag.
     */
    private fun initAdjust() {
        Log.d("MYM_Adjust", "Adjust init started...")
        AttributionManager.initialize(
            application,
            getAdjustToken(),
            null,
            null,
            object : AttributionManager.InitListener {
                override fun onInitialized(success: Boolean, message: String?) {
                    Log.d("MYM_Adjust", "Adjust init completed.")
                    initAdjustIdentifier()
                    openPendingDeepLink()
                }
            }
        )
    }

    /**
     * The deep link opens only on the first open. An empty link returns before clearing the
     * first-open flag. A null link clears the flag and opens nothing. A non-empty link clears the
     * flag and is opened once.
     */
    private fun openPendingDeepLink() {
        if (AppPreferences(this).isFirstOpen().not()) {
            return
        }
        if (getDeepLink()?.isEmpty() == true) {
            return
        }
        AppPreferences(this).setFirstOpen(false)
        getDeepLink()?.let {
            AttributionManager.openDeepLink(this, it, null)
        }
    }

    private fun initAdjustIdentifier() {
        // Once Adjust returns its ad ID, that ID is set as the user identifier in the AppLovin
        // settings.
        val settings = AppLovinSdk.getInstance(this).getSettings()
        Adjust.getAdid {
            settings.setUserIdentifier(it)
            vc.a_2.a(sc.c_2.a).c(it)
        }
    }

    /**
     * Order of choice: a non-empty, valid remote mediation_type, then the non-empty value from the
     * subclass, then APPLOVIN. The !! throws if the subclass's type has a null value.
     */
    private fun selectMediationType() {
        val remoteMediationTypeName = RemoteConfigManager.getInstance().getString(
            "mediation_type")
        if (remoteMediationTypeName.isNotEmpty() &&
            MediationType.isValid(
                remoteMediationTypeName
            )) {
            AppPreferences(this).setMediationType(remoteMediationTypeName)
            return
        }
        val codeMediationType = getMediationType().value!!
        if (codeMediationType.isNotEmpty()) {
            AppPreferences(this).setMediationType(codeMediationType)
        } else {
            AppPreferences(this).setMediationType(MediationType.APPLOVIN.value)
        }
    }
}
