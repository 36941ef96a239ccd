/*
 * Runs a paged onboarding flow. It takes fragments from the subclass, drops the 1-based page
 * numbers listed in the tutorial_pages_no_show config, and shows the rest in a ViewPager2. View
 * setup runs before ad setup, either at once or after the notification permission result when
 * notif_permission is before_tut. An interstitial built from the subclass adapter gates skipping:
 * navigationEnabled turns true when ads load, when an ad finishes, or when a timeout fires.
 * Finishing shows the inters_tut placement if there is one, otherwise it opens the main activity
 * and closes this one.
 */
package com.selvelix.pregnancytrackerapp22.core.activities

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selvelix.pregnancytrackerapp22.base.R
import com.selvelix.pregnancytrackerapp22.core.adapters.OnboardingPagerAdapter
import com.selvelix.pregnancytrackerapp22.core.fragments.BaseOnboardingFragment
import config.Configs
import ads.AdController
import ads.AdUtils
import ads.Interstitial
import ads.InterstitialBuilder
import ads.IntersAdapter
import ads.RevenueListener
import design.OnboardingDesign
import helpers.Analytics
import helpers.NotificationPermission

abstract class BaseOnboardingActivity : AppCompatActivity() {
    private val TAG = "MYM_Base_Onboarding"
    private val STORY_PASS_PAGE_TIME = 3L

    abstract fun getOnboardingFragments(): List<BaseOnboardingFragment>
    abstract fun getDesign(): OnboardingDesign
    abstract fun getIntersAdapter(): IntersAdapter?
    abstract fun getRevenueListener(): RevenueListener?

    open fun finishTutorial() {

        Analytics.logEvent(this, "tutorial_finished")
        if (mainActivity == null) {
            Log.e(TAG, "main activity not found")
        }


        // inters is null when no adapter was given, which leads straight to the main activity.
        // With a placement, only showAd is called and this activity is not finished here. A null
        // mainActivity is logged but still passed to createMainIntent.
        val placement = inters?.findPlacement("inters_tut")
        if (placement != null) {
            placement.showAd()
        } else {
            startActivity(AdUtils.createMainIntent(this, mainActivity))
            finish()
        }
    }

    private lateinit var configs: Configs.ConfigStore
    private var mainActivity: Class<*>? = null

    private var inters: Interstitial? = null


    private lateinit var root: LinearLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var pageContainer: LinearLayout
    private var background: ImageView? = null
    private lateinit var nativeWrapper: LinearLayout
    lateinit var nativeContainer: LinearLayout
    private var nativeAd: AdController? = null

    /**
     * 1-based index of the selected page, set by setPage from the pager callback.
     */
    private var currentPage = 1
    private var pageCount = 0
    private lateinit var design: OnboardingDesign
    private lateinit var fragments: List<BaseOnboardingFragment>
    private var pagesNotShow: List<Int>? = null
    private var pagesWithoutNative: List<Int>? = null
    /**
     * Gates skipping. It is set by enableNavigation, or set directly when there is no interstitial
     * adapter.
     */
    private var navigationEnabled = false
    private var pagerAdapter: OnboardingPagerAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base_onboarding)

        Analytics.logEvent(this, "tutorial_started")
        this.configs = Configs.getConfigs()
        // initView must run before initAds, because initAds attaches the native ad to
        // nativeContainer, which initView looks up. In the before_tut case both wait for the
        // permission result.
        if (Configs.getConfigs().getString("notif_permission") == "before_tut") {
            NotificationPermission.request(
                this,
                object : NotificationPermission.Callback {
                    override fun onResult(granted: Boolean) {
                        initView()
                        initAds()
                    }
                },
                false
            )
        } else {
            initView()
            initAds()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // On the first page the press is consumed and does nothing, since this enabled
                // callback intercepts back instead of letting the activity close.
                if (viewPager.currentItem == 0) {
                    return
                }

                // Otherwise, select the previous step.
                viewPager.currentItem = viewPager.currentItem - 1

            }

        })
    }

    open fun onNextButtonClick() {
        // currentItem is 0-based and pageCount is a count. With 3 pages, Next on item 2 gives 3 >=
        // 3, so the tutorial finishes instead of moving on.
        if (viewPager.currentItem + 1 >= pageCount) {
            finishTutorial()
        } else {
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    open fun onSkipButtonClick() {
        // Skip is ignored until navigation has been enabled by the ad flow or its timeout.
        if (navigationEnabled) {
            finishTutorial()
        }
    }

    val enableNavigation: Boolean
        get() = if (currentPage == pageCount) {
            navigationEnabled
        } else {
            true
        }
    val isLastPage: Boolean
        get() = currentPage == pageCount

    private fun enableNavigation() {
        Log.d(TAG, "navigationEnabled")
        navigationEnabled = true
        // This can run several times (ads loaded, ad finished, timeout). Each run sets the flag
        // again and updates the fragment at the last index of the filtered list.
        val fragments = getOnboardingFragmentsWithNotShow()
        val fragment: BaseOnboardingFragment? =
            pagerAdapter?.getFragment(fragments.size - 1)
        fragment?.controlNavigationVisibility(true, true)
    }

    private fun getOnboardingFragmentsWithNotShow(): List<BaseOnboardingFragment> {
        val fragments = getOnboardingFragments()
        val fragmentsWithNotShow: MutableList<BaseOnboardingFragment> = ArrayList()
        var page = 0
        // page counts from 1 to match the config numbers. With pagesNotShow [2] and four
        // fragments, fragments 1, 3 and 4 are kept. If pagesNotShow were null, the == false check
        // would fail for every page and nothing would be kept.
        for (fragment in fragments) {
            page++
            if (pagesNotShow?.contains(page) == false) {
                fragmentsWithNotShow.add(fragment)
            }
        }
        return fragmentsWithNotShow
    }

    private fun getPagesNotShow(): List<Int> {
        // The value holds page numbers joined by underscores. Only the parts that
        // AdUtils.isNumeric accepts are converted with toInt.
        val pageStr = configs.getString("tutorial_pages_no_show")
        val arrayStr = pageStr.split("_")
        val pageList: MutableList<Int> = ArrayList()
        for (str in arrayStr) {
            if (AdUtils.isNumeric(str)) {
                pageList.add(str.toInt())
            }
        }
        return pageList
    }

    private fun getPagesWithoutNative(): List<Int> {
        val pageStr = configs.getString("tutorial_pages_no_ad")
        val arrayStr = pageStr.split("_")
        val pageList: MutableList<Int> = ArrayList()
        for (str in arrayStr) {
            if (AdUtils.isNumeric(str)) {
                pageList.add(str.toInt())
            }
        }
        return pageList
    }

    @Suppress("DEPRECATION")
    private fun initAds() {
        // The native ad and the main activity class arrive as serializable intent extras. API 33
        // and newer use the typed lookup; older versions use a safe cast, which yields null for a
        // missing or mismatched extra.
        nativeAd =
            if (intent != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("tutorial_native", AdController::class.java)
                } else {
                    intent.getSerializableExtra("tutorial_native") as? AdController
                }
            }
            else null
        if (nativeAd != null) {
            nativeAd!!.attachTo(this, nativeContainer)
        } else {
            Log.d(TAG, "native not found")
        }

        mainActivity =
            if (intent != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("main_activity", Class::class.java)
                } else {
                    intent.getSerializableExtra("main_activity") as? Class<*>
                }
            }
            else null

        // s2_timeout is in seconds and is converted to milliseconds, so 5 gives 5000. A value of 0
        // falls back to 15000 ms, and the same timeout goes to both the adapter and the fail-safe.
        val adDelay = configs.getLong("s2_timeout") * 1000
        var timeout = adDelay

        //defaults
        if (timeout == 0L) {
            timeout = 15000
        }
        //timeout default 15sec


        //init delayed inter
        val adapter = getIntersAdapter()
        if (adapter != null) {
            // The revenue callback passes only the amount on, looking up the subclass listener
            // each time it fires.
            inters = InterstitialBuilder(this)
                .setAdapter(adapter.withTimeout(timeout.toInt()))
                .setMainIntent(AdUtils.createMainIntent(this, mainActivity))
                .setRevenueCallback { adapter, placement, type, revenue ->
                    getRevenueListener()?.onRevenue(revenue)
                }
                .setListener(object : Interstitial.Callback() {
                    override fun onAdFinished(
                        activity: Activity?, request: Int,
                        adClass: Class<out IntersAdapter?>?, result: Boolean, isTimeout: Boolean
                    ) {
                        super.onAdFinished(activity, request, adClass, result, isTimeout)

                        enableNavigation()

                        Analytics.logEvent(this@BaseOnboardingActivity, "home_started")
                    }

                    override fun onAdsLoaded(shots: MutableList<Boolean?>?) {
                        super.onAdsLoaded(shots)

                        enableNavigation()
                    }
                })
                .build()

            //fail-safe: enable navigation if the ad does not finish
            Handler(Looper.getMainLooper()).postDelayed({ enableNavigation() }, timeout)
        } else {
            Log.d(TAG, "adapter not found")
            // With no adapter there is no ad to wait for, so navigation is enabled at once.
            navigationEnabled = true
        }
    }


    private fun initPager() {
        pagerAdapter = OnboardingPagerAdapter(supportFragmentManager, lifecycle, fragments)
        viewPager!!.adapter = pagerAdapter
        viewPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // ViewPager2 positions are 0-based, while setPage and the config page numbers are
                // 1-based.
                setPage(position + 1)
            }
        })
        //remove overscrolling
        val child = viewPager!!.getChildAt(0)
        // The first child of ViewPager2 is its internal RecyclerView, which draws the edge glow,
        // so overscroll is turned off there.
        if (child is RecyclerView) {
            child.overScrollMode = View.OVER_SCROLL_NEVER
        }
        loadPageTransformer(viewPager)
    }

    abstract fun loadPageTransformer(viewPager: ViewPager2)

    private fun initView() {

        pageContainer = findViewById(R.id.tutorial_page_container)
        viewPager = findViewById(R.id.tutorial_page_view_pager)
        background = findViewById(R.id.tutorial_page_background)
        nativeContainer = findViewById(R.id.tutorial_native_container)
        nativeWrapper = findViewById(R.id.tutorial_native_wrapper)
        root = findViewById(R.id.tutorial_root)



        // pagesNotShow must be read before the fragments are filtered. pageCount must come from
        // the filtered list before initPager runs, so that page checks use the number of pages
        // actually shown.
        design = getDesign()
        pagesNotShow = getPagesNotShow()
        fragments = getOnboardingFragmentsWithNotShow()
        pageCount = fragments.size
        initPager()

    }

    private fun setPage(page: Int) {
        // Out-of-range pages are ignored, which keeps currentPage within 1..pageCount.
        if (page < 1 || page > pageCount) return
        currentPage = page

        nativeWrapper.visibility =
            if (pagesWithoutNative?.contains(currentPage) == true) View.GONE else View.VISIBLE
    }
}
