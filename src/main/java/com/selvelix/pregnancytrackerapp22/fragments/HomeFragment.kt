/*
 * Builds the home screen: it inflates the layout, checks that each expected child view exists,
 * wraps the ones it uses in a ScrollMenuBinding and wires click handlers. Five tool entries each
 * hand a navigation Runnable to showInterstitial, which passes it to MainActivity's interstitial
 * flow or runs it at once. Of the header buttons, one gets a ToolbarClickListener, one navigates
 * to nav_settings, and one calls checkAppUpdate on its first click and finishes the activity on
 * later clicks. binding is set in onCreateView and cleared in onDestroyView, so it is non-null
 * only while the view exists.
 */
package com.selvelix.pregnancytrackerapp22.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.work.k_2

import app.ui.effects.setScaleClickWithEvent

import app.callbacks.TranslationCallback
import app.home.ui.ToolbarClickListener

import app.rating.RateManager

import common.FragmentUtils

import app.ui.screen.ScrollMenuBinding

import errors.Errors

import viewlookup.ViewLookup as ViewFinder

import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.activities.MainActivity

/**
 * Home screen with the entries to the app's tools.
 */
class HomeFragment : Fragment() {

    /**
     * Lives on the fragment rather than the view, so it keeps its value when the view is rebuilt.
     * It starts true and turns false on the first menuButton click; from then on, that button
     * finishes the activity.
     */
    var isFirstLoad = true

    /**
     * Null until onCreateView has found every view, and null again after onDestroyView. It stays
     * null when a lookup fails.
     */
    var binding: ScrollMenuBinding? = null

    /** Runs [onDone] through MainActivity's interstitial, or directly when hosted elsewhere. */
    fun showInterstitial(onDone: Runnable) {
        // When the activity is reported invalid, onDone is dropped, so the tapped entry does not
        // navigate.
        if (FragmentUtils.isActivityInvalid(activity)) return
        if (activity is MainActivity) {
            (activity as MainActivity).showInterstitialAd("app", activity as MainActivity, "main_inters_enable", onDone)
        } else {
            // This can happen if HomeFragment is ever hosted in a different Activity.
            onDone.run()
        }
    }

    fun checkAppUpdate(onDone: Runnable) {
        // Without a context, requireActivity would throw, so the method returns early and onDone
        // never runs. Otherwise onDone is wrapped in a TranslationCallback, and running it is left
        // to RateManager.
        if (context == null) return
        RateManager(requireActivity(), TranslationCallback(onDone)).onRateTriggered()
    }

    /** Sets up UI elements, ad triggers, and navigation actions. */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the returned view is attached to container by the fragment
        // machinery.
        val rootView = inflater.inflate(R.layout.fragment_home, container, false)

        // Looks up the layout's views; the first missing one is reported by its resource name
        var missingId = R.id.baby_heartbeat_bg_image
        // do/while(false) runs once, and each break jumps to the failure report after the loop.
        // missingId is set before every lookup: for example, if diet_layout is absent, the break
        // leaves missingId at R.id.diet_layout, and that name is passed to Errors.fail.
        do {
            // Views checked only for presence, like this one, are not kept. Only the eight views
            // assigned to vals reach the binding.
            if ((ViewFinder.findChildView(R.id.baby_heartbeat_bg_image, rootView) as ImageView?) == null) break
            missingId = R.id.baby_heartbeat_layout
            // A view found under the ID but of another type makes the as cast throw instead of
            // reaching break.
            val babyHeartbeatLayout =
                ViewFinder.findChildView(R.id.baby_heartbeat_layout, rootView) as RelativeLayout? ?: break
            missingId = R.id.baby_heartbeat_small_image
            if ((ViewFinder.findChildView(R.id.baby_heartbeat_small_image, rootView) as LinearLayout?) == null) break
            missingId = R.id.baby_sounds_bg_image
            if ((ViewFinder.findChildView(R.id.baby_sounds_bg_image, rootView) as ImageView?) == null) break
            missingId = R.id.baby_sounds_layout
            val babySoundsLayout =
                ViewFinder.findChildView(R.id.baby_sounds_layout, rootView) as RelativeLayout? ?: break
            missingId = R.id.baby_sounds_small_image
            if ((ViewFinder.findChildView(R.id.baby_sounds_small_image, rootView) as LinearLayout?) == null) break
            missingId = R.id.diet_bg_image
            if ((ViewFinder.findChildView(R.id.diet_bg_image, rootView) as ImageView?) == null) break
            missingId = R.id.diet_layout
            val dietLayout =
                ViewFinder.findChildView(R.id.diet_layout, rootView) as RelativeLayout? ?: break
            missingId = R.id.diet_small_image
            if ((ViewFinder.findChildView(R.id.diet_small_image, rootView) as LinearLayout?) == null) break
            missingId = R.id.heart_rate_bg_image
            if ((ViewFinder.findChildView(R.id.heart_rate_bg_image, rootView) as ImageView?) == null) break
            missingId = R.id.heart_rate_layout
            val heartRateLayout =
                ViewFinder.findChildView(R.id.heart_rate_layout, rootView) as RelativeLayout? ?: break
            missingId = R.id.heart_rate_small_image
            if ((ViewFinder.findChildView(R.id.heart_rate_small_image, rootView) as LinearLayout?) == null) break
            missingId = R.id.pregnancy_tracker_bg_image
            if ((ViewFinder.findChildView(R.id.pregnancy_tracker_bg_image, rootView) as ImageView?) == null) break
            missingId = R.id.pregnancy_tracker_layout
            val pregnancyTrackerLayout =
                ViewFinder.findChildView(R.id.pregnancy_tracker_layout, rootView) as RelativeLayout? ?: break
            missingId = R.id.pregnancy_tracker_small_image
            if ((ViewFinder.findChildView(R.id.pregnancy_tracker_small_image, rootView) as LinearLayout?) == null) break
            missingId = R.id.premium_button
            val premiumButton =
                ViewFinder.findChildView(R.id.premium_button, rootView) as ImageButton? ?: break
            missingId = R.id.right_layout
            if ((ViewFinder.findChildView(R.id.right_layout, rootView) as LinearLayout?) == null) break
            missingId = R.id.settings_button
            val settingsButton =
                ViewFinder.findChildView(R.id.settings_button, rootView) as ImageButton? ?: break
            missingId = R.id.title_textview
            if ((ViewFinder.findChildView(R.id.title_textview, rootView) as TextView?) == null) break
            missingId = R.id.update_button
            val updateButton =
                ViewFinder.findChildView(R.id.update_button, rootView) as ImageButton? ?: break

            // The root must be a ScrollView, or the cast throws. The found views are passed by
            // position, so their order must match ScrollMenuBinding's constructor.
            binding = ScrollMenuBinding(
                rootView as ScrollView,
                babyHeartbeatLayout,
                babySoundsLayout,
                dietLayout,
                heartRateLayout,
                pregnancyTrackerLayout,
                premiumButton,
                settingsButton,
                updateButton
            )

            // This controller is captured once, for the settings click. The tool Runnables look
            // the controller up again when they run.
            val navController = NavHostFragment.findNavController(this)
            // The premium button opens the paywall through the toolbar listener.
            binding?.backButton?.setScaleClickWithEvent(ToolbarClickListener(this), "toolbar_premium_click")

            binding?.closeButton?.setScaleClickWithEvent({
                navController.navigate(R.id.nav_settings)
            }, "settings_menu_click")

            // Navigation is wrapped in a Runnable so that showInterstitial can run it after the ad
            // step or straight away.
            val openPregnancyTracker = Runnable {
                NavHostFragment.findNavController(this).navigate(R.id.nav_pregnancy)
            }
            binding?.section4?.setScaleClickWithEvent({
                showInterstitial(openPregnancyTracker)
            }, "pregnancy_tracker_home_click")

            val openBabyHeartbeat = Runnable {
                NavHostFragment.findNavController(this).navigate(R.id.nav_home_heartbeat)
            }
            binding?.headerLayout?.setScaleClickWithEvent({
                showInterstitial(openBabyHeartbeat)
            }, "baby_heartbeat_home_click")

            val openHeartRate = Runnable {
                NavHostFragment.findNavController(this).navigate(R.id.nav_heartbeat)
            }
            binding?.section3?.setScaleClickWithEvent({
                showInterstitial(openHeartRate)
            }, "heart_rate_home_click")

            val openBabySounds = Runnable {
                NavHostFragment.findNavController(this).navigate(R.id.nav_babysounds)
            }
            binding?.section1?.setScaleClickWithEvent({
                showInterstitial(openBabySounds)
            }, "baby_sounds_home_click")

            val openDiet = Runnable {
                NavHostFragment.findNavController(this).navigate(R.id.nav_mediation)
            }
            binding?.section2?.setScaleClickWithEvent({
                showInterstitial(openDiet)
            }, "diet_home_click")

            binding?.menuButton?.setScaleClickWithEvent({
                // The flag is cleared before checkAppUpdate is called, so a call that returns
                // early still uses up the first click. The empty lambda makes onDone a no-op.
                if (isFirstLoad) {
                    isFirstLoad = false
                    checkAppUpdate {
                    }
                } else {
                    requireActivity().finish()
                }
            }, "toolbar_update_click")

            binding?.backButton?.visibility = View.GONE

            // Premium and update buttons are hidden while either flag is set
            val isInvalid = k_2.a || k_2.b
            // The flags are read only here, so a later change to them does not affect visibility
            // until the view is rebuilt.
            if (isInvalid) {
                binding?.backButton?.visibility = View.GONE
                binding?.menuButton?.visibility = View.GONE
            } else {
                binding?.backButton?.visibility = View.VISIBLE
                binding?.menuButton?.visibility = View.VISIBLE
            }

            return binding?.root
        } while (false)

        // Reached only through a break. getResourceName turns the stored ID into its resource name
        // for the message.
        Errors.fail("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        // If Errors.fail returns, the fragment gets no view and binding stays null.
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed views, so the fragment does not hold them past the
        // view's lifetime.
        binding = null
    }
}
