/*
 * Runs a remote-configured onboarding pager that subclasses fill with their design, page
 * fragments, ad controller and pager setup. onCreate builds everything through setupLayout: it
 * reads launch extras, may prefetch a paywall, binds views, adds story progress bars, filters
 * pages by remote config and attaches the adapter. It then settles the notification permission and
 * calls startInterstitialFlow, whose delayed task sets isPageReady. enableNavigation acts only
 * once both isPageReady and isPermissionHandled are true. Next clicks from the button or from a
 * fragment pass through onNextButtonClickControl, which either scrolls with an animated drag or,
 * past pageCount, hands off to the interstitial manager or opens the main activity and finishes.
 */
package app.events2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ads.interstitial.InterstitialManager
import ads.interstitial.TimedAdBase
import billing.SelnodexHelper
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPlacementFetchPolicy
import com.selnodex.utils.TimeInterval
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import android.widget.ProgressBar
import com.selvelix.pregnancytrackerapp22.R
import app.callbacks3.OnboardingActivityHolder
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import design.DesignType
import design.OnboardingDesign
import app.ui.effects.AnimatorDetachCanceller
import app.ui.effects.AutoScrollUpdateListener
import app.ui.effects.BackLayoutInsetsListener
import app.ui.effects.PageSettleListener
import app.ui.effects.EdgeToEdgeHelper.applyInsetsListener as applyInsetsPadding
import app.ui.effects.setScaleClickWithEvent as setScaleClick
import selnodex.identity.SnackbarUtils
import logging.ErrorLogger as EventLog
import app.ui.NotificationPermissionUtils
import pager.OnboardingPagerAdapter
import lifecycle.OnboardingFragment as OnboardingPageFragment
import remoteconfig.RemoteConfigHelper
import text.StringUtils
import utils.ResourceUtils
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * onCreate, onPause and onResume are final, so subclasses customise only through the abstract
 * hooks, the open adTimeout and the open finishTutorial.
 */
abstract class BaseOnboardingActivity : AppCompatActivity() {

    var isPremiumApp = false
    var adSeen = false
    var helper: AutoPageTimer? = null
    /**
     * Set only by enableNavigation; nothing in this class clears it.
     */
    var navigationEnabled = false
    /**
     * Set by the timeout task in startInterstitialFlow; it is one of the two flags
     * enableNavigation requires.
     */
    var isPageReady = false
    /**
     * Set once the notification question is settled, either in setupLayout or in the permission
     * callback; it is the other flag enableNavigation requires.
     */
    var isPermissionHandled = false
    /**
     * While true, onNextButtonClickControl ignores every click.
     */
    var notificationSeen = false
    lateinit var design: OnboardingDesign
    var remoteConfig: RemoteConfigHelper.ConfigValues? = null
    /**
     * Fully qualified class name from the "main_activity" extra, read in startInterstitialFlow;
     * both finishOnboarding and the manager's nextIntent resolve it to an Activity class.
     */
    var mainActivityName: String? = null
    lateinit var viewPager2: ViewPager2
    var nativeContainer: LinearLayout? = null
    var nativeLayoutWrapper: LinearLayout? = null
    var storyProgressBarsLayout: LinearLayout? = null
    var timer: CountDownTimer? = null
    var constraintLayout: ConstraintLayout? = null
    lateinit var button: TextView
    var buttonContainer: View? = null
    var dotsIndicator: DotsIndicator? = null
    var loadingView: ProgressBar? = null
    lateinit var fragments: List<OnboardingPageFragment>
    /**
     * Number of pages the flow runs before finishing: tutorial_page_count, capped to the active
     * fragment count, or that count when the config gives 0.
     */
    var pageCount = 0
    /**
     * Page numbers parsed from tutorial_pages_no_ad in the same way as noView.
     */
    var noAdPages: ArrayList<Int>? = null
    /**
     * Compared with pageCount in enableNavigation; the button appears only when the two match.
     */
    var progressPage = 1
    /**
     * One flag per active fragment, indexed by pager position; a set flag makes later clicks on
     * that page return early, and this class never clears one.
     */
    val buttonClickedList = ArrayList<Boolean>()
    var selectedIndex = NO_INDEX
    var interstitialManager: InterstitialManager? = null
    var pagerAdapter: OnboardingPagerAdapter? = null
    /**
     * 1-based positions in getPageFragments() to drop, parsed from tutorial_pages_no_show; it must
     * be set before getActiveFragments runs.
     */
    var noView: ArrayList<Int>? = null
    var numberOfOnResume = 0
    /**
     * Null until the first onPause, so the resume that follows creation is not counted.
     */
    var wasPaused: Boolean? = null
    var backLayout: LinearLayout? = null
    var backImageView: ImageView? = null
    /**
     * Paywall placement from the "selnodex_placement" extra; an empty value skips the paywall
     * fetch.
     */
    var selnodexPlacement = ""
    val enabledByDefault = true
    val pageDelayMs = 5000L
    val adsByDefault = true

    // Default wait in milliseconds before the interstitial flow times out; "s2_timeout" overrides it.
    open val adTimeout: Long = 15000L

    companion object {
        private const val NO_INDEX = -1
    }

    /**
     * Prefetches the paywall's products as soon as a paywall arrives; errors from either step are
     * dropped, and received products are only logged.
     */
    class OnboardingPaywallCallback : SelnodexHelper.PaywallCallback {

        override fun onPaywallReceived(paywall: SelnodexPaywall?) {
            if (paywall != null) {
                SelnodexHelper.fetchPaywallProducts(paywall, OnboardingProductsCallback())
            }
        }

        override fun onError(error: String?) {
        }

        class OnboardingProductsCallback : SelnodexHelper.ProductsCallback {

            override fun onProductsReceived(products: List<SelnodexPaywallProduct>?) {
                Log.d("MYM_Selnodex", "Onboarding paywall products received.")
                Log.d("MYM_Base_Onboarding", "Onboarding paywall products received.")
            }

            override fun onError(error: String?) {
            }
        }
    }

    /**
     * Called once in setupLayout; the result is kept in design and decides the story bars, the
     * back icon and the indicator colour.
     */
    abstract fun createDesign(): OnboardingDesign

    /**
     * Fetched anew on each startInterstitialFlow call, and given the timeout before it is added to
     * the manager.
     */
    abstract fun getAdController(): TimedAdBase

    /**
     * Full page list before filtering; getActiveFragments drops the pages named in noView.
     */
    abstract fun getPageFragments(): ArrayList<OnboardingPageFragment>

    abstract fun getFacebookHelper(): OnboardingActivityHolder

    /**
     * Called after the adapter, the page callback, the dots indicator and the overscroll setting
     * are in place, so the subclass receives an already configured pager.
     */
    abstract fun setupPager(viewPager: ViewPager2)

    /**
     * Does nothing until both isPageReady and isPermissionHandled are true, so whichever flag is
     * set second must be followed by a call here; the timeout task in startInterstitialFlow makes
     * that call for isPageReady.
     */
    fun enableNavigation() {
        if (isPageReady && isPermissionHandled) {
            Log.d("MYM_Base_Onboarding", "navigationEnabled")
            navigationEnabled = true
            var nextFragment: OnboardingPageFragment? = null
            val adapter = pagerAdapter
            if (adapter != null) {
                // Targets the created fragment of the last counted page, and only if the adapter
                // has already created that many.
                val end = pageCount - 1
                val list = adapter.createdFragments
                if (list.isNotEmpty() && end < list.size) {
                    nextFragment = list[end]
                }
            }
            if (nextFragment != null) {
                nextFragment.onNavigationEnabled(true, true)
            }
            // With pageCount 3 and progressPage 3, the loading spinner hides and the button shows;
            // otherwise both keep their current visibility.
            if (progressPage == pageCount) {
                loadingView?.visibility = View.GONE
                button.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Positions are 1-based: with noView [2] and pages A, B, C, the result is A, C. While noView
     * is null the list comes back empty, which is why setupLayout parses noView first.
     */
    fun getActiveFragments(): ArrayList<OnboardingPageFragment> {
        val list = ArrayList<OnboardingPageFragment>()
        var index = 0
        for (item in getPageFragments()) {
            index++
            val nView = noView
            if (nView != null && !nView.contains(index)) {
                list.add(item)
            }
        }
        return list
    }

    /**
     * With a manager, the finish is handed to it under the "inters_tut" key. Without one, as in
     * ad-free builds where startInterstitialFlow creates none, the main activity is opened
     * directly.
     */
    open fun finishTutorial() {
        Log.d(
            "MYM_Base_Onboarding",
            "finishTutorial called. viewPager2.currentItem = ${viewPager2.currentItem}"
        )
        logEvent("onboarding_finished")
        // This case is only logged; finishOnboarding still finishes the activity without starting
        // anything.
        if (mainActivityName == null) {
            Log.e("MYM_Base_Onboarding", "main activity not found")
        }
        val manager = interstitialManager
        if (manager != null) {
            manager.extraKey = "inters_tut"
            manager.requestShow(false)
        } else {
            finishOnboarding()
        }
    }

    /**
     * A null name, a class that cannot be found, or a class that is not an Activity all leave the
     * intent null; finish() runs in every case, so onboarding closes either way.
     */
    private fun finishOnboarding() {
        val mainClassName = mainActivityName
        if (mainClassName != null) {
            val activityClass = try {
                Class.forName(mainClassName).asSubclass(Activity::class.java)
            } catch (_: ClassNotFoundException) {
                null
            } catch (_: ClassCastException) {
                null
            }

            val intent = activityClass?.let {
                Intent(this, it).apply {
                    // Inside apply, intent resolves to the activity's own launch intent, so its
                    // extras are carried over to the main activity.
                    intent.extras?.let { extras -> putExtras(extras) }
                }
            }
            if (intent != null) startActivity(intent)
        }
        finish()
    }

    /**
     * For example, "Last Page!" becomes "last_page_". EventLog receives the raw name, while
     * Firebase receives the sanitised one with no parameters.
     */
    fun logEvent(eventName: String) {
        val analytics = FirebaseAnalytics.getInstance(this)
        val trimmed = eventName.trim()
        val locale = Locale.ENGLISH
        // Lower-case, replace anything outside [a-zA-Z0-9_] with "_", at most 40 characters.
        val paramName = StringUtils.sanitize(
            40,
            "[^a-zA-Z0-9_]",
            trimmed.lowercase(locale),
            "_"
        )
        EventLog.log(eventName, "FirebaseEvent: $paramName")
        analytics.logEvent(paramName, null)
    }

    /**
     * Reads the main activity name and works out the timeout. Outside ad-free builds it also
     * builds the interstitial manager and posts the timeout task that marks the page ready; in
     * ad-free builds only mainActivityName and the timeout are computed.
     */
    fun startInterstitialFlow() {
        val intent = intent
        mainActivityName = if (intent != null) {
            // API 33 added the typed getSerializableExtra; older levels use the untyped call and
            // keep the value only if it is a String.
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("main_activity", String::class.java)
            } else {
                val `val` = intent.getSerializableExtra("main_activity")
                if (`val` is String) `val` else null
            }
        } else {
            null
        }

        var timerValue = adTimeout
        // s2_timeout is in seconds: 8 gives 8000 ms, while 0 keeps adTimeout, which is 15000 ms
        // unless a subclass overrides it.
        val configTimeout = RemoteConfigHelper.ConfigProvider.get().getLong("s2_timeout") * 1000L
        if (configTimeout != 0L) {
            timerValue = configTimeout
        }

        val adAdapter = getAdController()

        if (!ResourceUtils.isAdFree(this)) {
            val activityClass = mainActivityName?.let {
                try {
                    Class.forName(it).asSubclass(Activity::class.java)
                } catch (_: ClassNotFoundException) {
                    null
                } catch (_: ClassCastException) {
                    null
                }
            }

            val manager = InterstitialManager(this)
            // The adapter receives the same value the timeout task below waits for, narrowed to
            // Int.
            adAdapter.setTimeout(timerValue.toInt())
            // The adapter's position is the number of adapters before it is appended; the five
            // parallel lists get one entry each for this adapter.
            manager.addAdapter(adAdapter)
            // Uses the same class resolution as finishOnboarding, and copies this activity's
            // launch extras; an unresolvable name leaves nextIntent null.
            manager.nextIntent = activityClass?.let {
                Intent(this, it).apply {
                    getIntent().extras?.let { extras -> putExtras(extras) }
                }
            }
            val consentCallback = OnboardingRevenueCallback(this)
            manager.initialize(OnboardingFlowListener(this), consentCallback)
            interstitialManager = manager

            // Runs once on the main thread after timerValue ms, whatever the manager has done by
            // then; enableNavigation still checks isPermissionHandled.
            Handler(Looper.getMainLooper()).postDelayed({
                Log.d("MYM_Base_Onboarding", "timeout reached after $timerValue ms")
                isPageReady = true
                enableNavigation()
            }, timerValue)
        }
    }

    /**
     * Entry point for fragment buttons; passing the fragment's own position lets
     * onNextButtonClickControl drop clicks from a page that is not the current one.
     */
    fun onNextButtonClickInFragment(position: Int) {
        Log.d(
            "MYM_Base_Onboarding",
            "nextButtonClickInFragment called. viewPager2.currentItem = ${viewPager2.currentItem} position=$position"
        )
        onNextButtonClickControl(position)
    }

    fun onButtonClick() {
        Log.d(
            "MYM_Base_Onboarding",
            "onButtonClick called. viewPager2.currentItem = ${viewPager2.currentItem}"
        )
        onNextButtonClickControl(viewPager2.currentItem)
    }

    /**
     * Guards run in order: wrong page, notification permission seen, page already clicked. A click
     * that passes all three marks the page and then either finishes or advances. With pageCount 3,
     * a click on item 0 logs onboarding_continue_button_1_click and scrolls to item 1, while a
     * click on item 2 disables the button and calls finishTutorial. pageCount may be below the
     * fragment count, and this path never reaches fragments past it.
     */
    fun onNextButtonClickControl(position: Int) {
        if (position != viewPager2.currentItem) {
            Log.d("MYM_Base_Onboarding", "onNextButtonClickControl page is not the same! RETURN!")
            return
        }
        if (notificationSeen) {
            Log.d(
                "MYM_Base_Onboarding",
                "onNextButtonClickControl notification permission seen! RETURN!"
            )
            return
        }
        val currentItem = viewPager2.currentItem
        Log.d(
            "MYM_Base_Onboarding",
            "onNextButtonClickControl buttonClickedList[$currentItem] value = ${buttonClickedList[viewPager2.currentItem]}"
        )
        if (buttonClickedList[viewPager2.currentItem]) {
            Log.d(
                "MYM_Base_Onboarding",
                "onNextButtonClickControl double button click! buttonClickedList[${viewPager2.currentItem}] = true RETURN!"
            )
            return
        }
        Log.d(
            "MYM_Base_Onboarding",
            "onNextButtonClickAction called. viewPager2.currentItem = ${viewPager2.currentItem}"
        )
        viewPager2.currentItem
        // Set before the action, so a second tap during the scroll animation or the finish returns
        // early.
        buttonClickedList[viewPager2.currentItem] = true

        if (viewPager2.currentItem + 1 >= pageCount) {
            button.isEnabled = false
            logEvent("onboarding_last_page_button_clicked")
            finishTutorial()
        } else {
            logEvent("onboarding_continue_button_${viewPager2.currentItem + 1}_click")
            scrollToPage(viewPager2.currentItem + 1)
        }
    }

    /**
     * Drags the pager's inner RecyclerView with a 500 ms decelerating animator. It returns early
     * when there is no RecyclerView child, no layout manager, or the target is already the current
     * item.
     */
    fun scrollToPage(itemPosition: Int) {
        val viewPager = viewPager2
        val recyclerView = viewPager.getChildAt(0) as? RecyclerView ?: return
        recyclerView.layoutManager ?: return
        val currentItem = viewPager.currentItem
        if (currentItem == itemPosition) return

        Log.d("ScaleTag", "ViewPager2.setCurrentItem extension. itemPosition = $itemPosition")
        val extraDist = if (itemPosition > currentItem) 1 else -1
        val selectedLocale = Locale.getDefault()
        val orientation = TextUtils.getLayoutDirectionFromLocale(selectedLocale)
        // The sign flips in right-to-left locales, where the next page lies to the left.
        val direction = if (orientation == View.LAYOUT_DIRECTION_RTL) extraDist * -1 else extraDist
        val width = recyclerView.width
        val start = 0
        // Worked case: with width 1080, going from item 1 to item 3 in a left-to-right locale
        // gives end 2160, going back from 2 to 1 gives -1080, and right-to-left negates both.
        val end = width * abs(itemPosition - currentItem) * direction

        val previousValue = Ref.IntRef()
        val animatorRef = Ref.ObjectRef<ValueAnimator?>()

        val animator = ValueAnimator.ofInt(start, end).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            addUpdateListener(AutoScrollUpdateListener(recyclerView, viewPager, previousValue))
            addListener(PageSettleListener(recyclerView, viewPager, itemPosition))
        }
        animator.start()
        // The ref is filled before the attach-state listener is registered, so that listener sees
        // this running animator.
        animatorRef.element = animator

        val detachCanceller = AnimatorDetachCanceller(animatorRef)
        recyclerView.addOnAttachStateChangeListener(detachCanceller)
        // Removing the attach-state listener when the animation ends keeps one listener per scroll
        // from piling up on the RecyclerView.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                recyclerView.removeOnAttachStateChangeListener(detachCanceller)
            }
        })
    }

    /**
     * Draws behind transparent system bars and hides them; a swipe brings them back for a while.
     */
    private fun setupEdgeToEdge() {
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        // The callback is always enabled, so back never leaves onboarding: on the first page it is
        // consumed with no action, and elsewhere it scrolls one page back and logs an event.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewPager2.currentItem == 0) return
                scrollToPage(viewPager2.currentItem - 1)
                logEvent("onboarding_back_click")
            }
        })
    }

    /**
     * Final so that every subclass runs the same setup; customisation goes through the abstract
     * hooks called inside setupLayout.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLayout()
    }

    /**
     * Order matters here: noView must exist before getActiveFragments, fragments before pageCount
     * and buttonClickedList, and the adapter before setupPager and before the permission step that
     * starts the interstitial flow.
     */
    private fun setupLayout() {
        setContentView(R.layout.activity_base_onboarding)
        isPremiumApp = intent.getBooleanExtra("is_premium_app", false)
        selnodexPlacement = intent.getStringExtra("selnodex_placement") ?: ""

        // The paywall is fetched only for non-premium launches that pass a placement. Its timeout
        // comes from selnodex_timeout_in_seconds when positive, otherwise 5 seconds.
        if (!isPremiumApp && selnodexPlacement.isNotEmpty()) {
            SelnodexHelper.fetchPaywall(
                selnodexPlacement,
                OnboardingPaywallCallback(),
                SnackbarUtils.getAppLanguageTag(this),
                SelnodexPlacementFetchPolicy.Default,
                TimeInterval.Companion.seconds(
                    (RemoteConfigHelper.ConfigProvider.get().getLong("selnodex_timeout_in_seconds")
                        .takeIf { it > 0 } ?: 5L).toInt()
                )
            )
        }

        setupEdgeToEdge()
        logEvent("onboarding_started")
        remoteConfig = RemoteConfigHelper.ConfigProvider.get()
        val pageContainer: LinearLayout = findViewById(R.id.tutorial_page_container)
        constraintLayout = findViewById(R.id.tutorial_page_constraintlayout)
        viewPager2 = findViewById(R.id.tutorial_page_view_pager)
        val background: ImageView? = findViewById(R.id.tutorial_page_background)
        nativeContainer = findViewById(R.id.tutorial_native_container)
        nativeLayoutWrapper = findViewById(R.id.tutorial_native_wrapper)
        val root: LinearLayout = findViewById(R.id.tutorial_root)
        backLayout = findViewById(R.id.tutorial_back_layout)
        backImageView = findViewById(R.id.tutorial_back_imageview)
        button = findViewById(R.id.tutorial_button)
        buttonContainer = findViewById(R.id.tutorial_button_container)
        dotsIndicator = findViewById(R.id.tutorial_dots_indicator)
        loadingView = findViewById(R.id.tutorial_loading)

        backLayout?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, BackLayoutInsetsListener(Ref.ObjectRef<Any?>()))
        }
        buttonContainer?.let {
            applyInsetsPadding(it, false, true)
        }

        design = createDesign()
        if (design.customNextAction) {
            setScaleClick(
                button,
                { onButtonClick() },
                "onboarding_continue_button_${viewPager2.currentItem + 1}_click"
            )
        } else {
            setScaleClick(
                button,
                { onButtonClick() },
                "onboarding_continue_button_${viewPager2.currentItem + 1}_click"
            )
        }

        // Story designs get a row of progress bars, one per story page, pinned to the top of the
        // constraint layout.
        if (design.type == DesignType.STORY) {
            storyProgressBarsLayout = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                val padding =
                    ResourceUtils.dpToPx(this@BaseOnboardingActivity, 5f).toInt()
                setPadding(padding, padding, padding, padding)
            }

            // One progress bar per story page.
            for (i in 1..design.storyCount) {
                val progressLayout = storyProgressBarsLayout!!
                val context = design.context
                val colorRes = design.indicatorColor
                // A zero colour resource, or a design without a context, falls back to colour 0.
                val color = if (colorRes == 0 || context == null) {
                    0
                } else {
                    ResourcesCompat.getColor(context.resources, colorRes, null)
                }

                // Width 0 with weight 1 splits the row equally, so four bars each take a quarter
                // less their margins; the margins are raw pixels, not dp.
                LinearProgressIndicator(this, null).apply {
                    trackCornerRadius = 100
                    max = 100
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        weight = 1f
                        setMargins(20, 20, 20, 20)
                    }
                    setIndicatorColor(color)
                }.also { bar -> progressLayout.addView(bar) }
            }

            val constraintSet = ConstraintSet()
            // The id is generated before cloning, so the constraints below can refer to the row.
            storyProgressBarsLayout?.id = View.generateViewId()
            constraintLayout?.addView(storyProgressBarsLayout)
            constraintLayout?.let { constraintSet.clone(it) }
            constraintLayout?.let { layout ->
                storyProgressBarsLayout?.let { bar ->
                    constraintSet.connect(
                        bar.id,
                        ConstraintSet.START,
                        layout.id,
                        ConstraintSet.START,
                        design.horizontalMargin
                    )
                }
            }
            constraintLayout?.let { layout ->
                storyProgressBarsLayout?.let { bar ->
                    constraintSet.connect(
                        bar.id,
                        ConstraintSet.END,
                        layout.id,
                        ConstraintSet.END,
                        design.horizontalMargin
                    )
                }
            }
            constraintLayout?.let { layout ->
                storyProgressBarsLayout?.let { bar ->
                    constraintSet.connect(
                        bar.id,
                        ConstraintSet.TOP,
                        layout.id,
                        ConstraintSet.TOP,
                        design.topMargin
                    )
                }
            }
            // Applies the cloned set to the live layout, clears the layout's stored constraint
            // set, and requests a layout pass so the new constraints take effect.
            constraintLayout?.let {
                constraintSet.applyTo(it)
                it.setConstraintSet(null)
                it.requestLayout()
            }
        }

        design.backIcon?.let { backImageView?.setImageResource(it) }

        // Mirrors the back arrow in right-to-left layouts.
        val isRTL = resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL
        backImageView?.scaleX = if (isRTL) -1f else 1f

        backLayout?.let {
            setScaleClick(it, { scrollToPage(viewPager2.currentItem - 1) }, "onboarding_back")
        }

        // Underscore-separated page numbers: "2_x_4" gives [2, 4] because parts that do not parse
        // are skipped; a null or blank config gives an empty list.
        noView = ArrayList<Int>().apply {
            val s = remoteConfig?.getString("tutorial_pages_no_show")
            if (s != null && !s.isBlank()) {
                for (part in s.split("_")) {
                    try {
                        Integer.parseInt(part)
                    } catch (e: Exception) {
                        continue
                    }
                    add(Integer.parseInt(part))
                }
            }
        }

        fragments = getActiveFragments()
        // For example, with 5 active fragments, tutorial_page_count 3 gives 3, while 8 or 0 gives
        // 5; no remote config also gives 5.
        pageCount = remoteConfig?.getLong("tutorial_page_count")?.toInt() ?: 0
        if (pageCount > fragments.size || pageCount == 0) {
            pageCount = fragments.size
        }

        noAdPages = ArrayList<Int>().apply {
            val s = remoteConfig?.getString("tutorial_pages_no_ad")
            if (s != null && !s.isBlank()) {
                for (part in s.split("_")) {
                    try {
                        Integer.parseInt(part)
                    } catch (e: Exception) {
                        continue
                    }
                    add(Integer.parseInt(part))
                }
            }
        }

        // Each fragment learns its 0-based position, and buttonClickedList gets one false entry
        // per fragment, matching the pager indexes.
        repeat(fragments.size) { index ->
            fragments[index].pagePositon = index
            buttonClickedList.add(false)
        }

        val adapter = OnboardingPagerAdapter(supportFragmentManager, lifecycle)
        adapter.fragments = fragments
        pagerAdapter = adapter
        viewPager2.adapter = pagerAdapter
        viewPager2.registerOnPageChangeCallback(OnboardingPageChangeListener(this))

        dotsIndicator?.let {
            it.setViewPager2(viewPager2)
        }

        // ViewPager2 hosts its pages in a RecyclerView at child index 0; edge overscroll is
        // switched off there.
        val childAt: View = viewPager2.getChildAt(0)
        if (childAt is RecyclerView) {
            childAt.overScrollMode = View.OVER_SCROLL_NEVER
        }

        setupPager(viewPager2)

        val notifPermission = RemoteConfigHelper.ConfigProvider.get().getString("notif_permission")
        val onboardingPermissionPage =
            RemoteConfigHelper.ConfigProvider.get().getLong("onboarding_permission_page")

        // && binds tighter than ||, so this branch runs when notif_permission is empty, or when it
        // is "onboarding" with onboarding_permission_page at most 1.
        if (notifPermission.isEmpty() || notifPermission == "onboarding" && onboardingPermissionPage <= 1L) {
            if (Build.VERSION.SDK_INT >= 33 &&
                ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
            ) {
                if (!ResourceUtils.isAdFree(this)) {
                    logEvent("onboarding_notif_permission_seen")
                    Log.d("MYM_Base_Onboarding", "ONBOARDING_NOTIF_PERMISSION_SEEN onCreate")
                    // The flow waits for the user's answer: the early return leaves
                    // startInterstitialFlow to the callback, which marks the permission handled
                    // whether it was granted or not.
                    NotificationPermissionUtils.requestPostNotificationPermission(
                        this,
                        object : NotificationPermissionUtils.PermissionResultCallback {
                            override fun onResult(isGranted: Boolean) {
                                if (isGranted) {
                                    logEvent("onboarding_notif_permission_accept")
                                    Log.d(
                                        "MYM_Base_Onboarding",
                                        "ONBOARDING_NOTIF_PERMISSION_ACCEPT onCreate"
                                    )
                                } else {
                                    logEvent("onboarding_notif_permission_decline")
                                    Log.d(
                                        "MYM_Base_Onboarding",
                                        "ONBOARDING_NOTIF_PERMISSION_DECLINE onCreate"
                                    )
                                }
                                isPermissionHandled = true
                                startInterstitialFlow()
                            }
                        },
                        false
                    )
                    return
                }
            }
            // Below API 33, when the permission is already granted, or in ad-free builds, nothing
            // is asked and the flow starts now.
            isPermissionHandled = true
            startInterstitialFlow()
            return
        }

        // Reached only for "onboarding" with a later permission page, or for any other non-empty
        // value. Other values count as handled at once; for "onboarding" the flag stays false, so
        // enableNavigation waits until it is set.
        if (notifPermission.isNotEmpty() && notifPermission != "onboarding") {
            isPermissionHandled = true
        }
        startInterstitialFlow()
    }

    /**
     * Marks the pause that onResume counts in debuggable builds.
     */
    public final override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    public final override fun onResume() {
        super.onResume()
        // Debuggable builds: every fourth resume after a pause opens the AppLovin mediation debugger.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            val paused = wasPaused
            if (paused == true) {
                wasPaused = false
                Log.d("MYM_Base_Onboarding", "numberOfOnResume=${++numberOfOnResume}")
                // Counts 4, 8 and 12 open the debugger; counts 1 to 3 only log.
                if (numberOfOnResume > 3 && numberOfOnResume % 4 == 0) {
                    AppLovinSdk.getInstance(this).showMediationDebugger()
                }
            }
        }
    }
}
