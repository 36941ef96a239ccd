/*
 * Runs a paged onboarding screen: a ViewPager2 of fragments filtered and counted by remote config
 * values, a continue button and back controls, optional story-style progress bars that
 * auto-advance, and an ad flow whose callbacks unlock the last page. onCreate loads remote values,
 * then initViews builds the design, page list and pager, then setupFlow builds the ad flow or
 * unlocks navigation straight away. Each page selection runs showPage, which updates the button
 * label, ad container, loading view and progress bars. The last counted page stays locked until
 * enableNavigation runs, and its button then calls finishOnboarding, which shows an ad placement
 * or opens the main activity.
 */
package com.selvelix.pregnancytrackerapp22.base.activities

import adapters.OnboardingPagerAdapter
import helpers.Analytics
import helpers.NotificationPermission
import indicators.DotFactory
import onboarding.AdConfig
import onboarding.AdRevenueListener
import onboarding.OnboardingFlow
import onboarding.OnboardingFlowBuilder
import onboarding.OnboardingLayout
import onboarding.OnboardingStrings
import onboarding.ViewIds
import pages.OnboardingFragment
import paywall.Paywalls
import remoteconfig.RemoteConfig
import styles.DesignConfig
import styles.DesignType
import subscription.AdaptyConfig
import ui.bind
import ui.bindDelayed
import ui.setup
import ui.smoothScroll
import utils.AppUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.razzaghimahdi78.dotsloading.linear.LoadingFady
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

abstract class BaseOnboardingActivity : AppCompatActivity() {
    private var resumeCount: Int = 0
    /**
     * Stays null until the first onPause, so onResume counts only returns from a real pause.
     */
    private var wasPaused: Boolean? = null
    private var backButton: LinearLayout? = null

    private var backIcon: ImageView? = null
    private var isPremiumApp: Boolean = false
    private var selnodexPlacement: String = ""

    private lateinit var design: DesignConfig
    private var preferences: RemoteConfig.Values? = null
    private var mainActivityClass: Class<*>? = null
    private var frameLayout: LinearLayout? = null
    lateinit var viewPager2: ViewPager2
    private var logoView: ImageView? = null
    open lateinit var dotsContainer: LinearLayout
    private lateinit var nativeWrapper: LinearLayout
    private lateinit var root: LinearLayout
    private var progressContainer: LinearLayout? = null

    private var progressTimer: CountDownTimer? = null

    private var constraintRoot: ConstraintLayout? = null
    private var autoAdvanceDelay: Long = 0 // Delay for auto-advance in milliseconds
    lateinit var button: TextView
    private var dotsIndicator: DotsIndicator? = null
    private var loadingView: LoadingFady? = null
    /**
     * Pages after no-show filtering; their list index is both the pager position and the index
     * into buttonClickedList.
     */
    protected lateinit var fragments: List<OnboardingFragment>
    /**
     * One-based number of the page last shown by showPage; compared against tutorialPageCount to
     * detect the last page.
     */
    private var currentPage: Int = 1
    private var noShowPages: List<Int>? = null

    /**
     * One flag per fragment, set when the page's continue action fires and cleared when the page
     * is selected again, so each visit advances at most once.
     */
    private val buttonClickedList: MutableList<Boolean> = ArrayList()
    /**
     * Number of pages treated as the tutorial; it can be smaller than fragments.size, and the page
     * at this count is the one that finishes onboarding.
     */
    private var tutorialPageCount = 0
    private var noAdPages: List<Int>? = null
    /**
     * Starts at -1 so the first onPageSelected, at position 0, always runs showPage.
     */
    private var lastPage: Int = -1
    private var flow: OnboardingFlow? = null
    /**
     * False until the ad flow reports back or its timeout fires; while false the last page shows
     * the loading view instead of the button.
     */
    private var navigationEnabled = false

    open var pagerAdapter: OnboardingPagerAdapter? = null

    /**
     * Prefetches the paywall named by the intent and then its products; results are only logged
     * and errors are ignored.
     */
    private class PaywallLoader : Paywalls.PaywallCallback {
        override fun onPaywallReceived(paywall: SelnodexPaywall?) {
            if (paywall != null) {
                Paywalls.loadProducts(paywall, ProductsListener())
            }
        }

        override fun onError(message: String?) {
        }

        private class ProductsListener : Paywalls.ProductsCallback {
            override fun onProductsReceived(products: MutableList<SelnodexPaywallProduct>?) {
                Log.d("MYM_Selnodex", "Onboarding onProductsReceived.")
            }

            override fun onError(message: String?) {
            }
        }
    }

    /**
     * Fills one story progress bar over 3 seconds with 30 ms ticks, then may move to the next
     * page.
     */
    private class PageProgressTimer(
        private val indicator: LinearProgressIndicator,
        private val activity: BaseOnboardingActivity,
    ) : CountDownTimer(3000, 30) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Maps remaining time to percent: 3000 ms gives 100 - 100 = 0, 1500 ms gives 100 - 50
            // = 50, and near 0 ms it approaches 100.
            indicator.progress = 100 - ((millisUntilFinished / 3) / 10).toInt()
        }

        override fun onFinish() {
            // Auto-advances only inside a story group (page not a multiple of pageCount) and only
            // if the next pager item is still a counted tutorial page.
            if (activity.currentPage % activity.design.pageCount() != 0 &&
                activity.viewPager2.currentItem + 1 < activity.tutorialPageCount
            ) {
                activity.scrollToPage(activity.viewPager2.currentItem + 1)
            }
        }
    }

    // Methods to be implemented by subclasses
    abstract fun getPageFragments(): List<OnboardingFragment>
    abstract fun createDesign(): DesignConfig
    abstract fun createAdConfig(): AdConfig?
    abstract fun getAdRevenueListener(): AdRevenueListener?
    abstract fun configurePager(pager: ViewPager2)

    abstract fun isInterstitialEnabled(): Boolean
    /**
     * Receives the zero-based pager position, called after showPage only when the selected
     * position differs from the previous one.
     */
    abstract fun onPageChanged(position: Int)

    /**
     * Placement looked up in the ad flow by finishOnboarding; subclasses can override it.
     */
    open fun getPlacementName(): String = "inters_tut"

    private fun updateProgressIndicators() {
        // Picks the bar for the current page within its group: with pageCount 3 and currentPage 5,
        // (5 - 1) % 3 = 1, so bar 0 is full, bars 1 and 2 are reset and bar 1 is animated.
        val indicatorCount =
            (currentPage - 1) % design.pageCount()
        // Requires addProgressIndicators to have run first; each child is cast to
        // LinearProgressIndicator.
        val indicator = progressContainer?.getChildAt(indicatorCount) as LinearProgressIndicator

        for (i in 0..<design.pageCount()) {
            val nextIndicator = progressContainer?.getChildAt(i) as LinearProgressIndicator
            if (indicatorCount <= i) {
                nextIndicator.progress = 0
            } else {
                nextIndicator.progress = 100
            }
        }

        // Keeps the timer so showPage can cancel it before a new page starts its own.
        progressTimer = PageProgressTimer(indicator, this).also { it.start() }
    }

    /**
     * Builds a horizontal row of pageCount bars and pins it to the start, end and top of
     * constraintRoot with margins from the design.
     */
    private fun addProgressIndicators() {
        progressContainer = LinearLayout(this)
        val progressLayoutParams = LinearLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        progressContainer?.orientation = LinearLayout.HORIZONTAL
        progressContainer?.layoutParams = progressLayoutParams

        progressContainer?.let {
            val paddings = AppUtils.dpToPx(this, 5f).toInt()
            it.setPadding(
                paddings,
                paddings,
                paddings,
                paddings,
            )
        }

        // Adds one child per page in a story group, so getChildAt(0 until pageCount) in
        // updateProgressIndicators is always in range.
        for (i in 1..design.pageCount()) {
            val indicator = DotFactory.createDot(
                this,
                design.dotLayout(),
                design.dotColor(),
            )
            (progressContainer as ViewGroup).addView(indicator)
        }

        val constraintSet = ConstraintSet()

        // ConstraintSet connects views by id, so the container needs a generated id before it is
        // constrained.
        progressContainer?.id = View.generateViewId()

        constraintRoot?.addView(progressContainer)
        // Cloned after addView so the new child is part of the set before it is connected and
        // applied.
        constraintRoot?.let { constraintSet.clone(it) }
        constraintRoot?.id?.let { id ->
            progressContainer?.id?.let { containerId ->
                constraintSet.connect(
                    containerId,
                    ConstraintSet.START,
                    id,
                    ConstraintSet.START,
                    design.dotMargin(),
                )
            }
        }
        constraintRoot?.id?.let { id ->
            progressContainer?.id?.let { containerId ->
                constraintSet.connect(
                    containerId,
                    ConstraintSet.END,
                    id,
                    ConstraintSet.END,
                    design.dotMargin(),
                )
            }
        }

        constraintRoot?.id?.let { id ->
            progressContainer?.id?.let { containerId ->
                constraintSet.connect(
                    containerId,
                    ConstraintSet.TOP,
                    id,
                    ConstraintSet.TOP,
                    design.topMargin(),
                )
            }
        }

        constraintRoot?.let { constraintSet.applyTo(it) }
    }

    /**
     * Called from both ad callbacks, from the timeout fallback and from onCreate's prefixed path,
     * so it may run more than once; repeat runs only set the same state again.
     */
    private fun enableNavigation() {
        Log.d("MYM_Base_Onboarding", "navigationEnabled")
        navigationEnabled = true
        // The last counted page is the one whose navigation waits for the ad flow.
        val fragmentAt = pagerAdapter?.getFragmentAt(tutorialPageCount - 1)
        if (fragmentAt != null) {
            fragmentAt.setNavigationEnabled(true, true)
        }

        // If the user is already waiting on the last page, swaps the loading view for the button
        // right away; otherwise showPage does it on arrival.
        if (currentPage == tutorialPageCount) {
            loadingView?.visibility = View.GONE
            button.visibility = View.VISIBLE
        }
    }

    /**
     * A preset list replaces the filtering entirely; otherwise pages whose one-based number
     * appears in noShowPages are dropped, e.g. [2] removes the second fragment.
     */
    private fun getVisiblePages(): List<OnboardingFragment> {
        val result = ArrayList<OnboardingFragment>()

        if (presetPages != null) {
            result.addAll(presetPages!!)
        } else {
            for ((counter, fragment) in getPageFragments().withIndex()) {
                // noShowPages is assigned by initViews just before this call, so the null case
                // does not arise on that path.
                if (noShowPages?.contains(counter + 1) == false) {
                    result.add(fragment)
                }
            }
        }

        return result
    }

    /**
     * Reads an underscore-separated list such as "2_4" into [2, 4]; non-numeric parts are skipped,
     * and a missing or blank value gives an empty list.
     */
    private fun parseNoShowPages(): List<Int> {
        val result = ArrayList<Int>()
        // check remote config for no show pages
        val noShowPagesRemote = preferences?.getString("tutorial_pages_no_show")
        if (!noShowPagesRemote.isNullOrBlank()) {
            val noShowPagesArray =
                noShowPagesRemote.split("_")
            for (page in noShowPagesArray) {
                if (AppUtils.isNumeric(page)) {
                    result.add(page.toInt())
                }
            }
        }
        return result
    }

    /**
     * Same format as parseNoShowPages; the listed one-based page numbers hide the native ad
     * container in showPage.
     */
    private fun parseNoAdPages(): List<Int> {
        val result = ArrayList<Int>()

        val noAdPagesRemote = preferences?.getString("tutorial_pages_no_ad")

        if (!noAdPagesRemote.isNullOrBlank()) {
            val noAdPagesArray =
                noAdPagesRemote.split("_")
            for (page in noAdPagesArray) {
                if (AppUtils.isNumeric(page)) {
                    result.add(page.toInt())
                }
            }
        }
        return result
    }

    private fun setupFlow() {
        // API 33 and later need the typed getSerializableExtra; older versions use the deprecated
        // form with a safe cast.
        mainActivityClass = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("main_activity", Class::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("main_activity") as? Class<*>
            }
        }

        // s2_timeout is in seconds: 10 gives 10000 ms, and a missing or zero value falls back to
        // 15000 ms.
        val delay = (preferences?.getLong("s2_timeout") ?: 0L) * 1000
        val delayFinal = if (delay == 0L) 15000L else delay
        val adConfig = createAdConfig()
        // Without an ad config no flow exists, so navigation is unlocked at once and
        // finishOnboarding goes straight to the main activity.
        if (adConfig != null) {
            flow = OnboardingFlowBuilder(this)
                .setAdConfig(adConfig.withTimeout(delayFinal.toInt()))
                .setIntent(AppUtils.createIntent(this, mainActivityClass))
                .setRevenueCallback(object : OnboardingFlow.RevenueCallback() {
                    override fun onRevenue(
                        networkId: Int,
                        adFormat: Class<out AdConfig>?,
                        sdkResultString: String?,
                        revenue: Double?,
                    ) {
                        // Only the revenue amount is forwarded; network, format and result string
                        // are dropped.
                        getAdRevenueListener()?.onAdRevenue(revenue)
                    }
                })
                .setCallback(object : OnboardingFlow.Callback() {
                    override fun onAdClosed(
                        activity: Activity?,
                        networkId: Int,
                        adFormat: Class<out AdConfig?>?,
                        isGoal: Boolean,
                        isFallback: Boolean,
                    ) {
                        super.onAdClosed(activity, networkId, adFormat, isGoal, isFallback)
                        // Closing an ad, or receiving results below, unlocks the last page.
                        enableNavigation()
                    }

                    override fun onResults(results: MutableList<Boolean>) {
                        super.onResults(results)
                        enableNavigation()
                    }
                })
                .build()

            // fallback in case the ad callbacks never fire
            Handler(Looper.getMainLooper()).postDelayed(
                { enableNavigation() },
                delayFinal,
            )
        } else {
            Log.d("MYM_Base_Onboarding", "adapter not found")
            // Nothing will later call enableNavigation on this path, so the flag is set here
            // directly.
            navigationEnabled = true
        }
    }

    /**
     * Needs fragments and buttonClickedList filled first, since onPageSelected indexes
     * buttonClickedList by position.
     */
    private fun setupPager() {
        pagerAdapter =
            OnboardingPagerAdapter(supportFragmentManager, lifecycle, fragments)
        viewPager2.setAdapter(pagerAdapter)
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Clearing the flag on every selection lets the continue action fire again after
                // the user returns to this page.
                buttonClickedList[position] = false
                if (lastPage != position) {
                    // showPage takes a one-based page number, hence position + 1.
                    showPage(position + 1)
                    onPageChanged(position)
                }
                lastPage = position
            }
        })
        dotsIndicator?.attachTo(viewPager2)

        // ViewPager2's first child is its internal RecyclerView; turning off its overscroll
        // removes the edge glow.
        val recyclerView = viewPager2.getChildAt(0)
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }

        configurePager(viewPager2)
    }

    private fun initViews() {
        frameLayout = findViewById(ViewIds.FRAME_LAYOUT)
        constraintRoot = findViewById(ViewIds.CONSTRAINT_ROOT)
        viewPager2 = findViewById(ViewIds.VIEW_PAGER)
        logoView = findViewById(ViewIds.LOGO)
        dotsContainer = findViewById(ViewIds.DOTS_CONTAINER)
        nativeWrapper = findViewById(ViewIds.NATIVE_WRAPPER)
        root = findViewById(ViewIds.ROOT)
        backButton = findViewById(ViewIds.BACK_BUTTON)
        backIcon = findViewById(ViewIds.BACK_ICON)
        button = findViewById(ViewIds.BUTTON)
        dotsIndicator = findViewById(ViewIds.DOTS_INDICATOR)
        loadingView = findViewById(ViewIds.LOADING_VIEW)
        // The design must exist before the button binding below, which depends on it.
        design = createDesign()

        if (design.usesPrimaryClick()) {
            // The event name is built once here, while currentItem is 0, so it reads
            // "onboarding_continue_button_1_click" for every page.
            bind(
                button,
                "onboarding_continue_button_" + (viewPager2.currentItem + 1) + "_click",
            ) { _: View? ->
                onButtonClick()
            }
        } else {
            bindDelayed(
                button,
                "onboarding_continue_button_" + (viewPager2.currentItem + 1) + "_click",
            ) { _: View? ->
                onButtonClick()
            }
        }
        autoAdvanceDelay = design.autoAdvanceDelay()

        if (design.type() === DesignType.STORY) {
            // add progress timer for each page
            addProgressIndicators()
        }

        design.iconRes()?.let { backIcon?.setImageResource(it) }
        // Mirrors the back icon horizontally under right-to-left layouts.
        val isRtl = resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL
        backIcon?.scaleX = if (isRtl) -1f else 1f
        backButton?.let {
            bind(
                it,
                "onboarding_back",
            ) { _: View? -> scrollToPage(viewPager2.currentItem - 1) }
        }

        val background = design.background()
        if (background != null) {
            root.background = background
        }

        if (design.textColorFlag() > 0) {
            button.setTextColor(design.textColor())
        }

        // Zero or negative resource values are treated as no background.
        if (design.buttonBackground() != null && design.buttonBackground()!! > 0) {
            button.setBackgroundResource(design.buttonBackground()!!)
        }
        // Relies on preferences being set before initViews; when they are null, both page lists
        // stay empty and every fragment is shown.
        noShowPages = parseNoShowPages()
        fragments = getVisiblePages()

        // Clamped to the page list: with 5 fragments, a remote value of 7 or 0 becomes 5, while 3
        // stays 3 and pages 4 and 5 are then never reached by the button.
        tutorialPageCount = preferences?.getLong("tutorial_page_count")?.toInt() ?: 0
        if (tutorialPageCount > fragments.size || tutorialPageCount == 0) {
            tutorialPageCount = fragments.size
        }
        noAdPages = parseNoAdPages()

        for (i in fragments.indices) {
            fragments[i].setPosition(i)
            buttonClickedList.add(false)
        }

        // Registers the page callback, whose first onPageSelected triggers showPage(1).
        setupPager()
    }

    private fun onButtonClick() {
        Log.d("MYM_Base_Onboarding", "onButtonClick called. viewPager2.currentItem = " + viewPager2.currentItem)
        advancePage()
    }

    /**
     * Shared by the main button and by fragment next buttons, so both go through the same
     * double-click guard.
     */
    private fun advancePage() {
        if (buttonClickedList[viewPager2.currentItem]) {
            Log.d("MYM_Base_Onboarding", "double button click! buttonClickedList[viewPager2.currentItem] = true")
            // protect from double clicks
            return
        }
        buttonClickedList[viewPager2.currentItem] = true
        // On the last counted page the button is disabled before finishing so no second finish can
        // start.
        if (viewPager2.currentItem + 1 >= tutorialPageCount) {
            button.isEnabled = false
            Analytics.logEvent(this, "onboarding_last_page_button_clicked", null)
            finishOnboarding()
        } else {
            trackEvent("onboarding_continue_button_" + (viewPager2.currentItem + 1) + "_click")
            scrollToPage(viewPager2.currentItem + 1)
        }
    }

    private fun trackEvent(event: String) {
        val eventPrefix = eventPrefix
        var finalEvent = event

        // With prefix "x", "onboarding_page_2_seen" is logged as "x_onboarding_page_2_seen".
        if (!eventPrefix.isNullOrBlank()) {
            finalEvent = eventPrefix + "_" + event
        }
        Analytics.logEvent(this, finalEvent)
    }

    private fun showPage(page: Int) {
        // Cancelled first so the previous page's timer cannot auto-advance after the page has
        // changed.
        progressTimer?.cancel()

        // Pages beyond tutorialPageCount return here, keeping the previous button, ad and progress
        // state.
        if (page < 1 || page > tutorialPageCount) {
            return
        }

        trackEvent("onboarding_page_" + page + "_seen")

        currentPage = page

        // When the design lists hidden pages, that list overrides this result.
        nativeWrapper.visibility =
            if (noAdPages?.contains(currentPage) == true) View.GONE else View.VISIBLE

        val hiddenPages = design.hiddenPages()

        if (hiddenPages != null && hiddenPages.size > 0) {
            nativeWrapper.visibility =
                if (hiddenPages.contains(currentPage)) View.GONE else View.VISIBLE
        }

        val isLastPage = (page == tutorialPageCount)

        // In story mode, every page that does not end a group gets the CONTINUE label, even the
        // last counted page; with pageCount 3, pages 1 and 2 are mid pages and page 3 is not.
        val isMidPage = design.type() === DesignType.STORY &&
            currentPage % design.pageCount() != 0
        val currentFragment = pagerAdapter?.getFragmentAt(page - 1)
        // Only the last page's navigation depends on the ad flow; other pages get it enabled
        // unconditionally.
        if (isLastPage) {
            currentFragment?.setNavigationEnabled(true, navigationEnabled)
        } else {
            currentFragment?.setNavigationEnabled(false, true)
        }
        val buttonText = when {
            isMidPage -> OnboardingStrings.CONTINUE
            isLastPage -> OnboardingStrings.GET_STARTED
            else -> OnboardingStrings.NEXT
        }

        button.setText(buttonText)

        // Both views switch together, so the waiting last page shows the loader in place of an
        // invisible button that still keeps its space.
        loadingView?.visibility =
            if (isLastPage && !navigationEnabled) View.VISIBLE else View.GONE
        button.visibility = if (isLastPage && !navigationEnabled) View.INVISIBLE else View.VISIBLE

        if (design.type() === DesignType.STORY) {
            updateProgressIndicators()
        }
        // Invisible rather than gone, so the layout does not shift on page 1.
        backButton?.visibility = (if (currentPage > 1) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * A design delay wins; otherwise interstitial mode scrolls smoothly over 500 ms, and the
     * fallback jumps without animation.
     */
    private fun scrollToPage(position: Int) {
        if (autoAdvanceDelay > 0) {
            smoothScroll(viewPager2, position, autoAdvanceDelay)
        } else {
            if (isInterstitialEnabled()) {
                smoothScroll(viewPager2, position, 500)
            } else {
                viewPager2.setCurrentItem(position, false)
            }
        }
    }

    // navigation is restricted only on the last page until it has been enabled
    fun isNavigationAllowed(): Boolean {
        return if (currentPage == tutorialPageCount) {
            navigationEnabled
        } else {
            true
        }
    }

    /**
     * With an event prefix the screen just closes; otherwise an ad placement is shown if the flow
     * has one, or else the main activity is started.
     */
    open fun finishOnboarding() {
        trackEvent("onboarding_finished")
        if (!eventPrefix.isNullOrBlank()) {
            finish()
            return
        }
        if (mainActivityClass == null) {
            Log.e("MYM_Base_Onboarding", "main activity not found")
        }

        val flow = flow

        if (flow != null) {
            // When a placement exists the method returns without finishing, so leaving the screen
            // then depends on the placement.
            val placement = flow.forPlacement(getPlacementName())
            if (placement != null) {
                placement.show()
                return
            }
        }
        val mainActivityClass = mainActivityClass
        if (mainActivityClass != null) {
            startActivity(AppUtils.createIntent(this, mainActivityClass))
        }
        finish()
    }

    protected fun getFlow(): OnboardingFlow? {
        return flow
    }

    protected fun getMainActivityClass(): Class<*>? {
        return mainActivityClass
    }

    /**
     * Same test that isNavigationAllowed uses to decide whether the lock applies.
     */
    val isOnLastPage: Boolean
        get() {
            return currentPage == tutorialPageCount
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(OnboardingLayout.ACTIVITY_ONBOARDING)
        isPremiumApp = intent.getBooleanExtra("is_premium_app", false)
        selnodexPlacement = intent.getStringExtra("selnodex_placement") ?: ""

        // The paywall prefetch runs only for non-premium launches that name a placement.
        if (!isPremiumApp) {
            if (selnodexPlacement.isNotEmpty()) {
                Paywalls.fetchPaywall(
                    selnodexPlacement,
                    PaywallLoader(),
                    AdaptyConfig.getLocale(this),
                    SelnodexPaywall.FetchPolicy.Default,
                    AdaptyConfig.timeout,
                )
            }
        }

        setup(this)

        // Back on the first page does nothing; on later pages it moves back one page.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) { // true = enabled
                override fun handleOnBackPressed() {
                    if (viewPager2.currentItem == 0) {
                        // this is the first page, do nothing
                        return
                    }

                    scrollToPage(viewPager2.currentItem - 1)
                    trackEvent("onboarding_back_click")
                }
            },
        )

        // The unprefixed path loads remote values before initViews, because page filtering and
        // counts read them.
        if (eventPrefix.isNullOrBlank()) {
            trackEvent("onboarding_started")
            val config = RemoteConfig
            preferences = config.values()

            initViews()

            val delayedNotif = config.values().getString("notif_permission")
            // An empty value or "onboarding" asks for notification permission now; setupFlow waits
            // for the answer, whatever it is.
            val isOnbNotif = delayedNotif.isEmpty() || delayedNotif == "onboarding"

            if (isOnbNotif) {
                NotificationPermission.request(
                    this,
                    object : NotificationPermission.Callback {
                        override fun onResult(granted: Boolean) {
                            setupFlow()
                        }
                    },
                    false,
                )
            } else {
                setupFlow()
            }
        } else {
            // The prefixed path unlocks navigation before any view exists and never loads
            // preferences, so all fragments are shown and the last page never waits for ads.
            enableNavigation()
            initViews()
            setupFlow()
        }
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        if (AppUtils.isConnected(this)) {
            // Counts only resumes that follow a pause while the device is connected.
            if (wasPaused != null && wasPaused!!) {
                wasPaused = false
                resumeCount++
                Log.d("MYM_Base_Onboarding", "numberOfOnResume=$resumeCount")
                // Shows the mediation debugger on the 4th, 8th, 12th and later multiples of 4
                // counted resumes.
                if (resumeCount > 3) {
                    // for applovin mediation debugger
                    if (resumeCount % 4 == 0) {
                        AppLovinSdk.getInstance(this).showMediationDebugger()
                    }
                }
            }
        }
    }

    open fun onNextButtonClick(page: Int) {
        Log.d("MYM_Base_Onboarding", "onNextButtonClick called. viewPager2.currentItem = " + viewPager2.currentItem)
        // page is zero-based, and clicks from a fragment that is not the current item are ignored.
        if (page != viewPager2.currentItem) {
            Log.d("MYM_Base_Onboarding", "page is not the same!")
            return
        }

        advancePage()
    }

    open fun onViewClick(page: Int) {
        Log.d("MYM_Base_Onboarding", "onViewClick called. viewPager2.currentItem = " + viewPager2.currentItem)
        if (page != viewPager2.currentItem) {
            Log.d("MYM_Base_Onboarding", "page is not the same!")
            return
        }

        // A view tap never finishes onboarding; on the last counted page it does nothing.
        if (viewPager2.currentItem + 1 >= tutorialPageCount) {
            return
        } else {
            trackEvent("onboarding_view_" + (viewPager2.currentItem + 1) + "_click")
            scrollToPage(viewPager2.currentItem + 1)
        }
    }

    companion object {
        /**
         * When non-null, this list is used as-is by getVisiblePages instead of the filtered
         * fragments.
         */
        private var presetPages: List<OnboardingFragment>? = null

        /**
         * A non-blank value prefixes every tracked event, skips the remote-config and notification
         * steps in onCreate, and makes finishOnboarding simply close the screen.
         */
        var eventPrefix: String? = null
            private set
    }
}
