/*
 * Shows a paged tutorial, records in preferences that it was shown, then hands off to the
 * pregnancy tracker screen. launch passes an ad object in the "ads" extra, and onCreate reads it
 * back, loads a bottom banner and builds the pager. The continue button moves one page forward, or
 * on the last page opens the tracker and closes this screen. A page-change callback updates the
 * button, loader and ad message for each page.
 */
package com.selvelix.pregnancytrackerapp22.tutorials

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.adapters.PrtTutorialPagerAdapter
import com.selvelix.pregnancytrackerapp22.databinding.ActivityTutorialBinding
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.activities.PregnancyTrackerActivity
import adcontrol.AdController
import prefs.TutorialPrefs
import adconfig.AdConfig

class PrtTutorialActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTutorialBinding
    private var pagerAdapter: PrtTutorialPagerAdapter? = null

    private var ads: AdConfig? = null

    companion object {
        fun launch(context: Context, ads: AdController?) {
            val intent = Intent(context, PrtTutorialActivity::class.java)
            intent.putExtra("ads", ads)
            context.startActivity(intent)
        }
    }

    /**
     * When false, the last page hides and disables the continue button and shows the dots loader
     * instead.
     */
    private var navigationEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The shown flag is saved on creation, so it is set even if the user leaves before
        // finishing.
        TutorialPrefs.instance.setTutorialShown(true)

        if (intent != null) {
            // API 33 and above use the typed overload; older versions cast with as?, so an extra
            // of another type leaves ads null and no banner loads.
            ads = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.intent.getSerializableExtra("ads", AdConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                this.intent.getSerializableExtra("ads") as? AdConfig
            }
        }

        initAds()
        initPager()
        binding.continueButton.setOnClickListener {
            // With 4 pages the last index is 3; if the adapter is null the left side is null and
            // never matches, so the click just advances.
            val isLast = pagerAdapter?.itemCount?.minus(1) == binding.viewPager.currentItem
            if (isLast) navigateToAppropriateStart()
            else binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
    }

    private fun initAds() {
        ads?.loadBottom(this, binding.tutBanner)
    }

    private fun initPager() {
        pagerAdapter = PrtTutorialPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setButton(position)

            }
        })
        // ViewPager2's first child is its internal RecyclerView, which is where the overscroll
        // glow is turned off.
        val udPagerChild = binding.viewPager.getChildAt(0)
        if (udPagerChild is RecyclerView) udPagerChild.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun setButton(position: Int) {
        val isLast = position == pagerAdapter?.itemCount?.minus(1)
        binding.continueButton.let {
            it.isEnabled = !(isLast && !navigationEnabled)
            it.text = getString(if (!isLast) R.string.next else R.string.done)
        }
        binding.continueButton.visibility =
            if (isLast && !navigationEnabled) View.INVISIBLE else View.VISIBLE
        binding.dotsLoader.visibility =
            if (isLast && !navigationEnabled) View.VISIBLE else View.GONE
        // INVISIBLE keeps the message's space, so the layout does not shift on the last page.
        binding.adMessage.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
    }

    private fun navigateToAppropriateStart() {
        PregnancyTrackerActivity.launch(this, ads)
        // Finishing removes the tutorial from the back stack, so pressing back in the tracker does
        // not return here.
        finish()
    }
}
