/*
 * Runs an onboarding tutorial. It reads launch extras and remote config, may prefetch a paywall
 * for non-premium users, inflates one of two layouts, styles the views through a design supplied
 * by the subclass, and builds an ad flow from the subclass's adapter. The order of setup matters:
 * the layout is set before the views are bound, and the config is read before the ad flow starts.
 * The ad flow starts either directly or after the notification permission prompt returns.
 * Navigation is unlocked by whichever comes first, an ad completion callback or a delayed timeout;
 * showNextPage moves forward and the back-press callback moves back.
 */
package com.selvelix.pregnancytrackerapp22.base.activities

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPlacementFetchPolicy
import com.airbnb.lottie.LottieAnimationView
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.razzaghimahdi78.dotsloading.linear.LoadingFady
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import mediation.AdAdapter
import mediation.AdFlow
import mediation.AdFlowBuilder
import mediation.R
import mediation.RevenueTracker

import purchases.PaywallManager

import offers.PaywallSettings

import theming.TutorialDesign

import config.RemoteConfig

import apputil.AppUtils

import helpers.AnalyticsLogger
import helpers.PermissionHelper

import n3.j1_2
import n3.n1_2

import insets.applySystemBarInsets

abstract class BaseTutorialActivity : AppCompatActivity() {

    /**
     * Stays null until the first onPause, so the first onResume after creation is not counted.
     */
    private var wasPaused: Boolean? = null
    private var numberOfOnResume: Int = 0
    private var backLayout: LinearLayout? = null
    private var backImageView: ImageView? = null
    private var isPremiumApp: Boolean = false
    private lateinit var configs: RemoteConfig.Values
    private var mainActivityClass: Class<*>? = null
    private var pageConstraintLayout: ConstraintLayout? = null
    private var warningText: TextView? = null
    private var buttonContainer: View? = null
    private var loadingView: LoadingFady? = null
    lateinit var button: TextView
    private lateinit var pageContainer: LinearLayout
    private lateinit var viewPager2: ViewPager2
    private var background: ImageView? = null
    private lateinit var nativeWrapper: LinearLayout
    private lateinit var root: LinearLayout
    private lateinit var design: TutorialDesign
    /**
     * pageCount stays 0 until showNextPage reads the adapter, and currentPage starts at 1;
     * enableNavigation compares the two.
     */
    private var pageCount: Int = 0
    private var currentPage: Int = 1
    private var flow: AdFlow? = null
    /**
     * The handler posts on the main thread, so timeoutRunnable touches views on the UI thread.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable { enableNavigation() }
    private var navigationEnabled: Boolean = false
    private var dotsIndicator: DotsIndicator? = null
    private var lottieView: LottieAnimationView? = null
    private val progressIndicators = ArrayList<LinearProgressIndicator>()

    private var selnodexPlacement = ""

    companion object

    /**
     * Prefetches the paywall and then its products; errors at either step are ignored and nothing
     * is stored.
     */
    private class PaywallCallback : PaywallManager.PaywallListener {
        override fun onError(message: String?) {}

        override fun onPaywallReceived(paywall: SelnodexPaywall?) {
            // Products are requested only when a paywall was actually returned.
            if (paywall != null) {
                PaywallManager.getPaywallProducts(paywall, PaywallProductsCallback())
            }
        }

        private class PaywallProductsCallback : PaywallManager.ProductsListener {
            override fun onProductsReceived(products: List<SelnodexPaywallProduct>?) {
                android.util.Log.d("MYM_Selnodex", "Tutorial paywall products received.")
            }
            override fun onError(message: String?) {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isPremiumApp = intent.getBooleanExtra("is_premium_app", false)
        selnodexPlacement = intent.getStringExtra("selnodex_placement") ?: ""

        // Premium users and launches without a placement extra skip the paywall prefetch.
        if (!isPremiumApp && selnodexPlacement.isNotEmpty()) {
            PaywallManager.getPaywall(
                selnodexPlacement,
                PaywallCallback(),
                PaywallSettings.getLocale(this),
                SelnodexPlacementFetchPolicy.Default,
                PaywallSettings.getLoadTimeout()
            )
        }
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0))
        val controller = n1_2(window, window.decorView)
        controller.d(2)
        controller.a(j1_2.n_2.i())

        // The tutorial_without_native flag picks the layout; bindViews expects every view id it
        // binds to exist in the chosen layout.
        val contentLayoutId = if (RemoteConfig.current().getBoolean("tutorial_without_native")) {
            R.layout.activity_base_tutorial_without_native
        } else {
            R.layout.activity_base_tutorial
        }

        setContentView(contentLayoutId)

        AnalyticsLogger.logEvent(this, "tutorial_started")

        // Must be assigned before setUpAdFlow runs, because setUpAdFlow reads s2_timeout from it.
        configs = RemoteConfig.current()

        bindViews()

        val notifPermission = RemoteConfig.current().getString("notif_permission")
        val onboardingPermissionPage = RemoteConfig.current().getLong("onboarding_permission_page")

        // The prompt is shown first when notif_permission is empty, or when it is "onboarding" and
        // onboarding_permission_page is 1 or less. The ad flow starts once the prompt returns,
        // whether or not permission was granted.
        if(notifPermission.isEmpty() || (notifPermission == "onboarding" && onboardingPermissionPage <= 1L)) {
            PermissionHelper.requestNotificationPermission(this, object : PermissionHelper.Listener() {
                override fun onResult(isGranted: Boolean) {
                    setUpAdFlow()
                }
            }, false)
        } else {
            setUpAdFlow()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // On the first page back press does nothing, so it never leaves the activity.
                if (viewPager2.currentItem == 0) return
                viewPager2.setCurrentItem(viewPager2.currentItem - 1, isSmoothScroll())
                AnalyticsLogger.logEvent(this@BaseTutorialActivity, "tutorial_back_click", null)
            }
        })
    }
    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        // Only resumes that follow a pause in a debug build are counted.
        if (AppUtils.isDebugMode(this) && wasPaused == true) {
            wasPaused = false
            numberOfOnResume++
            android.util.Log.d("MYM_Base_Tutorial", "numberOfOnResume=$numberOfOnResume")
            // Opens the AppLovin mediation debugger on every fourth resume
            if (numberOfOnResume > 3 && numberOfOnResume % 4 == 0) {
                AppLovinSdk.getInstance(this).showMediationDebugger()
            }
        }
    }

    override fun onDestroy() {
        // Drops any pending timeout so enableNavigation cannot run against views of a destroyed
        // activity.
        timeoutHandler.removeCallbacks(timeoutRunnable)
        super.onDestroy()
    }

    private fun bindViews() {
        // Requires setContentView to have run already, since the lateinit views are bound here.
        pageContainer = findViewById(R.id.tutorial_page_container)
        pageConstraintLayout = findViewById(R.id.tutorial_page_constraintlayout)
        viewPager2 = findViewById(R.id.tutorial_page_view_pager)
        background = findViewById(R.id.tutorial_page_background)
        button = findViewById(R.id.tutorial_button)
        buttonContainer = findViewById(R.id.tutorial_button_container)
        warningText = findViewById(R.id.tutorial_warning)
        loadingView = findViewById(R.id.tutorial_loading)
        dotsIndicator = findViewById(R.id.tutorial_dots_indicator)
        lottieView = findViewById(R.id.tutorial_lottie_view)
        nativeWrapper = findViewById(R.id.tutorial_native_wrapper)
        root = findViewById(R.id.tutorial_root)
        backLayout = findViewById(R.id.tutorial_back_layout)
        backImageView = findViewById(R.id.tutorial_back_imageview)

        backLayout?.let { applySystemBarInsets(it, true, false) }
        applySystemBarInsets(nativeWrapper, false, true)

        // The design receives every bound view plus the shared progressIndicators list; nullable
        // views are passed as found.
        design = getDesign()
        design.applyTo(
            nativeWrapper,
            button,
            loadingView,
            pageContainer,
            buttonContainer,
            warningText,
            background,
            dotsIndicator,
            progressIndicators,
            backLayout,
            lottieView,
            root,
            backImageView
        )
    }

    fun showNextPage() {
        // While the pager has no pages, no page can be advanced.
        pageCount = viewPager2.adapter?.itemCount ?: 0
        // For example, with 3 pages and currentItem 2, 2 + 1 >= 3, so the call returns on the last
        // page.
        if(viewPager2.currentItem + 1 >= pageCount) {
            return
        }
        // The event uses a 1-based index: a click on item 0 logs tutorial_view_1_click.
        AnalyticsLogger.logEvent(
            this,
            "tutorial_view_${viewPager2.currentItem + 1}_click"
        )
        viewPager2.setCurrentItem(viewPager2.currentItem + 1, isSmoothScroll())
    }

    /**
     * The subclass supplies scroll animation, the ad adapter (null means no ads), the visual
     * design and an optional revenue tracker.
     */
    abstract fun isSmoothScroll(): Boolean
    abstract fun getAdProvider(): AdAdapter?
    abstract fun getDesign(): TutorialDesign
    abstract fun getRevenueListener(): RevenueTracker?

    @Suppress("DEPRECATION")
    private fun setUpAdFlow() {
        mainActivityClass = intent?.let {
            // On API 33 and up the typed getter is used; on older versions a value that is not a
            // Class becomes null through the safe cast.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializableExtra("main_activity", Class::class.java)
            } else {
                it.getSerializableExtra("main_activity") as? Class<*>
            }
        }

        // Get timeout value from config or use default
        var timeout = (configs.getLong("s2_timeout") * 1000)
        // s2_timeout is in seconds. For example, 8 becomes 8000 ms, and 0 falls back to 15000 ms.
        if(timeout == 0L) timeout = 15 * 1000L

        val adapterPair = getAdProvider()

        if (adapterPair != null) {
            // The flow's next intent opens the class passed in main_activity, and the adapter is
            // given the same timeout as the fallback timer.
            flow = AdFlowBuilder(this)
                .setAdapter(adapterPair.withTimeout(timeout.toInt()))
                .setNextIntent(AppUtils.createMainIntent(this, mainActivityClass))
                .setRevenueListener(object : AdFlow.RevenueListener() {
                    override fun onRevenue(
                        id: Int,
                        adLibraryClass: Class<out AdAdapter>?,
                        adId: String?,
                        revenue: Double?
                    ) {
                        // Revenue is forwarded only when the subclass returns a tracker.
                        getRevenueListener()?.track(revenue)
                    }
                })
                .setStateListener(object : AdFlow.StateListener() {
                    override fun onAdCompleted(
                        activity: Activity?,
                        id: Int,
                        adLibraryClass: Class<out AdAdapter>?,
                        isFailed: Boolean,
                        isFinished: Boolean
                    ) {
                        super.onAdCompleted(activity, id, adLibraryClass, isFailed, isFinished)
                        // The completion callbacks and the timeout can each call enableNavigation,
                        // so it may run more than once.
                        enableNavigation()
                    }

                    override fun onFlowCompleted(ads: List<Boolean>?) {
                        super.onFlowCompleted(ads)
                        enableNavigation()
                    }
                })
                .build()

            // Fallback so navigation still unlocks after the timeout when no ad callback arrives.
            timeoutHandler.postDelayed(
                timeoutRunnable,
                timeout
            )
        } else {
            android.util.Log.d("MYM_Base_Tutorial", "adapter not found")
            // Without an adapter navigation is marked enabled at once, but the loading view and
            // button are left unchanged here.
            navigationEnabled = true
        }
    }

    private fun enableNavigation() {
        android.util.Log.d("MYM_Base_Tutorial", "navigationEnabled")
        navigationEnabled = true
        // The button replaces the loading view only when currentPage equals pageCount.
        if(currentPage == pageCount) {
            loadingView?.visibility = View.GONE
            button.visibility = View.VISIBLE
        }
    }
}
