/*
 * Runs the heart rate tutorial. onCreate records that the tutorial was seen, pulls the HrAds
 * config from the intent, loads a bottom banner and sets up a pager advanced by one continue
 * button. Every page selection calls setButton, which switches the button label and shows or hides
 * the loader and ad message. A press on the final page launches HeartrateActivity with the same
 * ads and closes this screen. Before API 33, an extra of another type casts to null, leaving no
 * banner and passing null onward.
 */
package com.selvelix.pregnancytrackerapp22.tutorials

import adconfig.HrAds
import adcontrol.AdController
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.adapters.HRTutorialPagerAdapter
import com.selvelix.pregnancytrackerapp22.databinding.ActivityTutorialBinding
import com.selvelix.pregnancytrackerapp22.heart_rate.activities.HeartrateActivity
import prefs.TutorialPrefs

class HRTutorialActivity : AppCompatActivity() {

    /**
     * Must be inflated in onCreate before initAds and initPager touch it.
     */
    private lateinit var binding: ActivityTutorialBinding

    private var ads: HrAds? = null

    private var pagerAdapter: HRTutorialPagerAdapter? = null

    /**
     * Governs the final page: when false, the button turns invisible and the dots loader appears
     * in its place.
     */
    private var navigationEnabled = true

    private fun initAds() {
        // A missing ads object means no banner is loaded.
        ads?.loadBottom(this, binding.tutBanner)
    }

    private fun initPager() {
        pagerAdapter = HRTutorialPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setButton(position)
            }
        })
        // The first child of ViewPager2 is its internal RecyclerView; turning off its overscroll
        // stops the edge glow at either end.
        val childAt = binding.viewPager.getChildAt(0)
        if (childAt is RecyclerView) childAt.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun setButton(position: Int) {
        // No adapter means no page is treated as last. With 4 pages, position 3 is last: the label
        // becomes go and the ad message goes invisible.
        val lastPage = pagerAdapter?.let { adapter -> position == adapter.itemCount - 1 } ?: false
        binding.continueButton.isEnabled = !lastPage || navigationEnabled
        binding.continueButton.text =
            getString(if (lastPage) R.string.button_go else R.string.button_continue)
        binding.continueButton.visibility =
            if (!lastPage || navigationEnabled) View.VISIBLE else View.INVISIBLE
        // The loader shows only in the one case where the button is hidden: on the last page with
        // navigation off.
        binding.dotsLoader.visibility = if (lastPage && !navigationEnabled) View.VISIBLE else View.GONE
        // INVISIBLE keeps the message's room, so the views around it stay in place on the final
        // page.
        binding.adMessage.visibility = pagerAdapter?.let { adapter -> if (position == adapter.itemCount - 1) View.INVISIBLE else View.VISIBLE } ?: View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Saved as soon as the screen opens, so exiting before the last page still counts as seen.
        TutorialPrefs.setHrTutorialSeen(true)
        if (intent != null) {
            // The typed lookup is only available from API 33 on
            ads = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("ads", HrAds::class.java)
            } else {
                intent.getSerializableExtra("ads") as? HrAds
            }
        }
        initAds()
        initPager()
        binding.continueButton.setOnClickListener {
            // Checked against the pager's current item at each press, independent of setButton.
            val lastItem = pagerAdapter?.let { adapter -> binding.viewPager.currentItem == adapter.itemCount - 1 } ?: false
            if (lastItem) {
                HeartrateActivity.start(this, ads)
                // Closing the tutorial keeps it off the back stack, so back from the heart rate
                // screen does not reopen it.
                finish()
            } else {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
            }
        }
    }

    companion object {
        /**
         * A null ads controller is stored as a null extra, and the tutorial then shows no banner.
         */
        fun start(context: Context, ads: AdController?) {
            val starter = Intent(context, HRTutorialActivity::class.java)
            starter.putExtra("ads", ads)
            context.startActivity(starter)
        }
    }
}
