package app.events2

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ads.interstitial.InterstitialManager
import ads.interstitial.TimedAdBase
import app.callbacks3.SplashActivityHolder
import app.onboarding.DrawableItem
import app.ui.AnalyticsLogger
import app.ui.effects.SplashBackClickLogger
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.activities.MainActivity
import com.selvelix.pregnancytrackerapp22.activities.OnboardingActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigHelper
import java.util.Calendar
import java.util.Timer

/**
 * The splash screen: shows the progress while remote config, consent, the attribution and ad SDKs
 * start (RemoteConfigConsentAction and the init actions beside it), then the splash ad, then the
 * onboarding or the main screen.
 */
abstract class BaseStartActivity : AppCompatActivity() {

    /** How long remote config and consent may take, in milliseconds. */
    open val defaultTimeout: Long = 10_000L

    abstract fun getSplashConfig(): DrawableItem
    abstract fun createIntersAdapter(): TimedAdBase
    abstract fun getBannerHolder(): SplashActivityHolder

    @get:JvmName("bannerHolderValue")
    val bannerHolder: SplashActivityHolder by lazy { getBannerHolder() }

    /** Off for subscribers: they see no splash ad and the consent wait is skipped. */
    val isAdEnabled: Boolean
        get() = !(androidx.work.k_2.a || androidx.work.k_2.b)
    val adTimeoutMs: Long
        get() = defaultTimeout
    val initTimeoutMs: Long
        get() = defaultTimeout
    var startTimeMs = 0L
    var backgroundJob: Job? = null
    var trackingJob: Job? = null
    val timer = Timer()
    val mainHandler = Handler(Looper.getMainLooper())
    var progressPercent = 0
    var percentText: TextView? = null
    var linearProgress: LinearProgressIndicator? = null
    var leftAnimator: Animatable? = null
    var rightAnimator: Animatable? = null

    private var progressFinished = false
    private var splashManager: InterstitialManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_start)
        startTimeMs = Calendar.getInstance().timeInMillis
        AnalyticsLogger.logEvent(this, "splash_page_seen")
        onBackPressedDispatcher.addCallback(this, SplashBackClickLogger(this))
        if (intent.getBooleanExtra("notification_clicked", false)) {
            AnalyticsLogger.logEvent(this, "${intent.getStringExtra("notification_type")}_notification_clicked")
        }

        val config = getSplashConfig()
        findViewById<ImageView>(R.id.start_app_icon)?.setImageDrawable(config.icon)
        findViewById<TextView>(R.id.start_app_name)?.setText(R.string.app_name)
        if (config.padding != 0) window.decorView.setBackgroundColor(getColor(config.padding))
        percentText = findViewById(R.id.start_percentage_text)
        percentText?.text = formatPercent(progressPercent)
        linearProgress = findViewById(R.id.start_linear_progress_indicator)

        // s1_loading_time_in_ms, stored by an earlier start, sets the pace: one percent a tick.
        val duration = getSharedPreferences("setting", Context.MODE_PRIVATE).getLong("s1_progress_time_in_ms", 12_000L)
        timer.schedule(ProgressTask(this), 0L, maxOf(duration / 100, 1L))

        AdjustInitAction(this).invoke()
        lifecycleScope.launch { RemoteConfigConsentAction(this, this@BaseStartActivity).invoke() }
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    fun formatPercent(percent: Int): String = "$percent%"

    /** Shows the current percentage; the progress task posts it on every tick. */
    fun showProgress() {
        percentText?.text = formatPercent(progressPercent)
        linearProgress?.setProgressCompat(progressPercent, true)
    }

    /** At 99 % the splash waits for its ad, if it has one. */
    fun onProgressFinished() {
        progressFinished = true
        showSplashAd()
    }

    /** PrineRel mediation is not part of this build: its init has nothing to start and completes at once. */
    fun initPrineRel(onComplete: Runnable) {
        Log.d("MYM_Splash_Async", "PrineRel mediation is not available; continuing.")
        onComplete.run()
    }

    /**
     * Called once the SDKs are ready: loads the splash ad while the progress runs; the ad (or its
     * absence) then leads to the next screen.
     */
    fun continueAfterSplash() {
        if (splashManager != null || isFinishing) return
        val manager = InterstitialManager(this)
        manager.nextIntent = createNextIntent()
        splashManager = manager
        if (isAdEnabled) {
            val adapter = createIntersAdapter()
            adapter.setTimeout(adTimeoutMs.toInt())
            manager.addAdapter(adapter)
        }
        val progressListener = ProgressResetListener(this)
        manager.initialize(object : InterstitialManager.AbstractInterstitialListener() {
            override fun onAdDisplayed(isDisplayed: Boolean) = progressListener.onAdDisplayed(isDisplayed)
            override fun onAllInitialized() = showSplashAd()
        }, SplashFinishCallback(this))
        showSplashAd()
    }

    private fun showSplashAd() {
        val manager = splashManager ?: return
        if (!progressFinished && manager.adapters.isNotEmpty()) return
        if (manager.loadedFlags.any { it != true }) return
        timer.cancel()
        if (manager.adapters.isEmpty()) {
            startActivity(manager.nextIntent)
            finish()
        } else {
            manager.requestShow(false)
        }
    }

    /**
     * The onboarding when remote tutorial_frequency asks for it (none, always, once, daily; never
     * for subscribers), else the main screen.
     */
    private fun createNextIntent(): Intent {
        val showTutorial = shouldShowTutorial()
        if (showTutorial) {
            getSharedPreferences(packageName, Context.MODE_PRIVATE).edit()
                .putLong("tutorial_last", System.currentTimeMillis()).apply()
        }
        val target = if (showTutorial) OnboardingActivity::class.java else MainActivity::class.java
        return Intent(this, target)
            .putExtra("main_activity", MainActivity::class.java.name)
            .putExtra("is_premium_app", !isAdEnabled)
            // The onboarding prefetches the paywall of this placement (the one PaywallDialog shows).
            .putExtra("selnodex_placement", "placement")
    }

    private fun shouldShowTutorial(): Boolean {
        if (!isAdEnabled) return false
        val lastShown = getSharedPreferences(packageName, Context.MODE_PRIVATE).getLong("tutorial_last", 0L)
        return when (RemoteConfigHelper.ConfigProvider.values.getString("tutorial_frequency")) {
            "none" -> false
            "once" -> lastShown == 0L
            "daily" -> !isSameDay(lastShown, System.currentTimeMillis())
            else -> true
        }
    }

    private fun isSameDay(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }
}
