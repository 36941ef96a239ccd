/*
 * Runs a paged tutorial whose button moves through the pages and, on the last page, leads to
 * MainActivity, possibly by way of an interstitial. On the last page the button is held back
 * behind a loader until navigationEnabled turns true. That happens when the interstitial reports
 * loaded or when a delayed fallback fires, whichever comes first. setButton recomputes the views
 * from the page position and that flag, and runs on each page change and from the fallback.
 */
package com.selvelix.pregnancytrackerapp22.tutorials

import aa.PrineRelInterstitial
import aa.PrineRelNative
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.activities.MainActivity
import com.selvelix.pregnancytrackerapp22.adapters.TutorialPagerAdapter
import com.selvelix.pregnancytrackerapp22.core.AdHelper
import com.selvelix.pregnancytrackerapp22.core.AdHelperBuilder
import com.selvelix.pregnancytrackerapp22.core.delayOf
import com.selvelix.pregnancytrackerapp22.core.intentOf
import com.selvelix.pregnancytrackerapp22.databinding.ActivityTutorialBinding
import sb.AdRevenueTracker

class TutorialActivity : AppCompatActivity() {

    private lateinit var binding : ActivityTutorialBinding
    private var adHelper : AdHelper? = null
    /**
     * Gates leaving from the last page. It only ever changes from false to true and is never
     * reset.
     */
    private var navigationEnabled = false
    private var pagerAdapter : TutorialPagerAdapter? = null
    private var tutorialNative : PrineRelNative? = null

    private fun initPager() {
        pagerAdapter = TutorialPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setButton(position)
            }
        })
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. The type
        // check skips the change if that child differs, and the setting removes the overscroll
        // effect at both ends.
        val recyclerView = binding.viewPager.getChildAt(0)
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    private fun initTutorialInters() {
        adHelper = AdHelperBuilder(this)
            .withInterstitial(
                PrineRelInterstitial("tutorial_inters_enable")
                    .setZone("prinerel_app_id", "inters_zone_id")
                    .setTimeout(delayOf(1699641920665))
            )
            .setListener(object : AdHelper.Listener() {
                override fun onLoaded(it: MutableList<Boolean>) {
                    super.onLoaded(it)
                    navigationEnabled = true
                    // Only touches the views when already on the last page. On earlier pages,
                    // setButton reads the flag later, when the last page is selected.
                    if (pagerAdapter?.itemCount==binding.viewPager.currentItem+1) {
                        binding.continueButton.isEnabled = true
                        binding.dotsLoader.visibility = View.GONE
                        binding.continueButton.visibility = View.VISIBLE
                    }
                }
            })
            .onRevenue { _, _, _, revenue ->
                AdRevenueTracker.logRevenue(this, revenue)
            }
            .setTarget(intentOf(this, MainActivity::class.java))
            .build()
            .load("inters_tut")
        // Unlock navigation even if the interstitial never reports back
        Handler(Looper.getMainLooper()).postDelayed({
            // Refreshing the current page makes the finish button appear if the user is already
            // waiting on the last page.
            navigationEnabled = true
            setButton(binding.viewPager.currentItem)
        }, delayOf(1699641920665))
    }

    private fun initTutorialNative() {
        // A native ad that loads by itself and is shown in the tutBanner container. Its revenue is
        // logged the same way as the interstitial's.
        tutorialNative = PrineRelNative(this, null, "tutorial_native_enable")
            .setPlacement("native_tut")
            .setSize(PrineRelNative.Size.NATIVE_MEDIUM_90)
            .onRevenue { _, revenue ->
                AdRevenueTracker.logRevenue(this, revenue)
            }
            .setAutoLoad(true)
        tutorialNative?.setParam("prinerel_app_id", "native_250_zone_id")
        tutorialNative?.show(this, binding.tutBanner)
    }

    private fun setButton(position : Int) {
        // With four pages, position 3 is last. While navigationEnabled is false, the button there
        // is disabled and invisible, the dots loader shows and the ad message hides. Positions 0
        // to 2 get an enabled Continue button with the message visible. A null adapter makes every
        // comparison false, so no position counts as last.
        binding.continueButton.isEnabled = !(position == pagerAdapter?.itemCount?.minus(1)) || navigationEnabled
        binding.continueButton.text = getString(if (position == pagerAdapter?.itemCount?.minus(1)) R.string.finish else R.string.continue_)
        binding.continueButton.visibility = if (position == pagerAdapter?.itemCount?.minus(1) && !navigationEnabled) View.INVISIBLE else View.VISIBLE
        binding.dotsLoader.visibility = if (position == pagerAdapter?.itemCount?.minus(1) && !navigationEnabled) View.VISIBLE else View.GONE
        binding.adMessage.visibility = if (position == pagerAdapter?.itemCount?.minus(1)) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FirebaseAnalytics.getInstance(this).logEvent("tutorial_start", null)
        initTutorialNative()
        initTutorialInters()
        initPager()
        binding.continueButton.setOnClickListener {
            // Uses the same last-page test as setButton, written as itemCount == currentItem + 1.
            if (pagerAdapter?.itemCount==binding.viewPager.currentItem+1) {
                FirebaseAnalytics.getInstance(this).logEvent("tutorial_finish", null)
                // The run block navigates directly when adHelper is null or show() returns null.
                // Otherwise navigation is left to the helper, which was built with MainActivity as
                // its target.
                adHelper?.show() ?: run {
                    startActivity(intentOf(this, MainActivity::class.java))
                    finish()
                }
            }
            else
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
    }
}
