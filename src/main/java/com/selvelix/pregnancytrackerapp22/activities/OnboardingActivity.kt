/*
 * Supplies the onboarding flow's parts to BaseOnboardingActivity through overrides: the design
 * object, the tutorial interstitial controller, the page fragments and a helper holder. The pager
 * itself is left as the base class sets it up.
 */
package com.selvelix.pregnancytrackerapp22.activities

import ads.applovin.InterstitialAdapter
import ads.interstitial.TimedAdBase
import androidx.viewpager2.widget.ViewPager2
import app.callbacks3.OnboardingActivityHolder
import app.events2.BaseOnboardingActivity
import app.onboarding.OnboardingPage
import com.selvelix.pregnancytrackerapp22.R
import design.OnboardingDesign
import lifecycle.OnboardingFragment

class OnboardingActivity : BaseOnboardingActivity() {

    /**
     * Builds a new design object bound to this activity on each call.
     */
    override fun createDesign(): OnboardingDesign {
        return OnboardingDesign(this)
    }

    /**
     * The tutorial interstitial, keyed by its remote enable key.
     */
    override fun getAdController(): TimedAdBase {
        // loadConfigKeys runs inside apply, so the caller gets an adapter that has already loaded
        // its keys.
        return InterstitialAdapter("tutorial_inters_enable").apply { loadConfigKeys() }
    }

    /**
     * Three pages, each with its own title, description and image.
     */
    override fun getPageFragments(): ArrayList<OnboardingFragment> {
        // The second argument to newInstance runs 0, 1, 2 in list order, and the three trailing
        // nulls in each page leave its other optional fields unset.
        return arrayListOf(
            OnboardingFragment.newInstance(
                OnboardingPage(R.string.onboard_title_1, R.string.onboard_desc_1, null, R.drawable.onboard_img_1, null, null, null), 0
            ),
            OnboardingFragment.newInstance(
                OnboardingPage(R.string.onboard_title_2, R.string.onboard_desc_2, null, R.drawable.onboard_img_2, null, null, null), 1
            ),
            OnboardingFragment.newInstance(
                OnboardingPage(R.string.onboard_title_3, R.string.onboard_desc_3, null, R.drawable.onboard_img_3, null, null, null), 2
            )
        )
    }

    /**
     * A new holder wrapping this activity is built on each call.
     */
    override fun getFacebookHelper() = OnboardingActivityHolder(this)

    /**
     * Applies no page transformer to the pager.
     */
    override fun setupPager(viewPager: ViewPager2) {
    }
}
