/*
 * Configures the tutorial screen by filling in the hooks of BaseTutorialActivity. It supplies
 * three pages built from string and drawable resources, a purple-toned design, an interstitial
 * adapter and a revenue listener. The class keeps no state of its own.
 */
package com.selvelix.pregnancytrackerapp22.activities

import androidx.viewpager2.widget.ViewPager2
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.prinerel.PrineRelIntersAdapter
import com.selvelix.pregnancytrackerapp22.core.activities.BaseTutorialActivity
import com.selvelix.pregnancytrackerapp22.core.configurations.TutorialPage
import ads.IntersAdapter
import ads.RevenueListener
import design.TutorialDesign
import revenue.RevenueReporter

class TutorialActivity : BaseTutorialActivity() {
    /**
     * Each call builds a fresh list of three pages in display order. The null arguments are passed
     * to TutorialPage unchanged.
     */
    override fun getTutorialPages(): MutableList<TutorialPage> {
        return mutableListOf(
            TutorialPage(
                R.string.onboard_title_1,
                R.string.onboard_desc_1,
                null,
                R.drawable.onboard_img_1,
                null
            ),
            TutorialPage(
                R.string.onboard_title_2,
                R.string.onboard_desc_2,
                null,
                R.drawable.onboard_img_2,
                null
            ),
            TutorialPage(
                R.string.onboard_title_3,
                R.string.onboard_desc_3,
                null,
                R.drawable.onboard_img_3,
                null
            )

        )
    }

    /**
     * Left empty, so this class applies no custom transformer to the pager.
     */
    override fun loadPageTransformer(viewPager2: ViewPager2) {
    }

    /**
     * Colors and views are given as resource ids; the title and subtitle sizes are plain numbers
     * passed to the design builder.
     */
    override fun getDesign(): TutorialDesign {
        return TutorialDesign(this)
            .setTitleColor(R.color.purple_700)
            .setSubtitleColor(R.color.light_purple_700)
            .setButtonColor(R.color.purple_900)
            .setDotColor(R.color.blue_900)
            .setTitleSize(24)
            .setSubtitleSize(20)
            .setBackgroundView(R.id.tutorial_page_background)
            .setSkipView(R.id.tutorial_skip)
    }

    /**
     * Never returns null here, so an interstitial adapter is always offered, keyed by
     * "tutorial_inters_enable" and given its ids.
     */
    override fun getIntersAdapter(): IntersAdapter? {
        return PrineRelIntersAdapter("tutorial_inters_enable")
            .setIds("prinerel_app_id", "inters_zone_id")
    }

    override fun getRevenueListener(): RevenueListener? {
        return object : RevenueListener {
            override fun onRevenue(revenue: Double?) {

                // The amount is forwarded as received, including null, with this activity as the
                // context.
                RevenueReporter.reportRevenue(
                    this@TutorialActivity, revenue
                )


            }
        }
    }

}
