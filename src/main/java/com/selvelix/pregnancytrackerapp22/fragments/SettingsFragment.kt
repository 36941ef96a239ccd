/*
 * Builds the settings screen: it inflates a layout, checks that every required child view exists,
 * wraps the kept ones in a binding and wires each row to a click listener that also logs an
 * analytics event. After the view is created, remote config and the two k_2 flags decide which
 * rows show, and a consent-info request decides the visibility of rowThree. When both flags are
 * false, an update button is also added to the footer. The binding is the only state shared across
 * the lifecycle methods; it is set in onCreateView and cleared in onDestroyView, so every later
 * use goes through a null-safe access.
 */
package com.selvelix.pregnancytrackerapp22.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.work.k_2
import ads.interstitial.GoogleConsentHelper
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.activities.MainActivity
import com.selvelix.pregnancytrackerapp22.launchernotification.MymLauncherNotification
import app.ui.effects.SystemBars.setLightStatusBar
import app.ui.effects.setScaleClickWithEvent
import errors.Errors
import app.events2.UpdateButtonListener
import app.home.ui.ActionClickListener
import app.home.ui.PrtDialogClickListener
import app.home.ui.RateAppClickListener
import app.home.ui.ReminderClickListener
import app.home.ui.SettingsClickListener
import app.home.ui.ShortcutClickListener
import app.home.ui.ViewClickDispatcher
import ads.interstitial.ConsentFailureListener
import ads.interstitial.ConsentSuccessListener
import java.util.Calendar
import remoteconfig.RemoteConfigHelper
import app.ui.screen.NestedScrollCardBinding
import update.UpdateManager
import common.dpToPx
import viewlookup.ViewLookup as ViewFinder

class SettingsFragment : Fragment() {
    var binding: NestedScrollCardBinding? = null
    /**
     * Logs only when the fragment is attached to a MainActivity and name is non-null; otherwise it
     * returns without logging. The event is sent with no parameters.
     */
    fun logEvent(name: String?) {
        activity ?: return
        if (activity !is MainActivity) return
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance((activity as MainActivity?)!!)
        mFirebaseAnalytics.logEvent(name ?: return, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment returns the view itself and the
        // container attaches it.
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // Id of the first required view that could not be found
        var missingId = R.id.ad_imageview
        // Each lookup first stores its id in missingId and then checks for the view, so on failure
        // missingId holds the first id not found. For example, if ad_imageview exists but
        // back_button does not, missingId is back_button. The four image views ending in
        // _imageview are only checked for presence and are not kept in the binding.
        if ((ViewFinder.findChildViewById(R.id.ad_imageview, view) as ImageView?) != null) {
            missingId = R.id.back_button
            val backButton = ViewFinder.findChildViewById(R.id.back_button, view) as ImageButton?
            if (backButton != null) {
                missingId = R.id.launcher_notification_layout
                val notificationLayout =
                    ViewFinder.findChildViewById(R.id.launcher_notification_layout, view) as RelativeLayout?
                if (notificationLayout != null) {
                    missingId = R.id.launcher_notification_switch_image
                    val switchImage =
                        ViewFinder.findChildViewById(R.id.launcher_notification_switch_image, view) as ImageView?
                    if (switchImage != null) {
                        missingId = R.id.licence_imageview
                        if ((ViewFinder.findChildViewById(R.id.licence_imageview, view) as ImageView?) != null) {
                            missingId = R.id.licences_layout
                            val licencesLayout =
                                ViewFinder.findChildViewById(R.id.licences_layout, view) as RelativeLayout?
                            if (licencesLayout != null) {
                                missingId = R.id.rate_imageview
                                if ((ViewFinder.findChildViewById(R.id.rate_imageview, view) as ImageView?) != null) {
                                    missingId = R.id.rate_layout
                                    val rateLayout =
                                        ViewFinder.findChildViewById(R.id.rate_layout, view) as RelativeLayout?
                                    if (rateLayout != null) {
                                        missingId = R.id.share_imageview
                                        if ((ViewFinder.findChildViewById(R.id.share_imageview, view) as ImageView?) != null) {
                                            missingId = R.id.share_layout
                                            val shareLayout =
                                                ViewFinder.findChildViewById(R.id.share_layout, view) as RelativeLayout?
                                            if (shareLayout != null) {
                                                missingId = R.id.show_ad_gdpr_layout
                                                val adGdprLayout =
                                                    ViewFinder.findChildViewById(R.id.show_ad_gdpr_layout, view) as RelativeLayout?
                                                if (adGdprLayout != null) {
                                                    missingId = R.id.subs_management_layout
                                                    val subscriptionLayout =
                                                        ViewFinder.findChildViewById(R.id.subs_management_layout, view) as RelativeLayout?
                                                    if (subscriptionLayout != null) {
                                                        missingId = R.id.update_layout
                                                        val updateLayout =
                                                            ViewFinder.findChildViewById(R.id.update_layout, view) as LinearLayout?
                                                        if (updateLayout != null) {
                                                            // The root is cast to NestedScrollView, so the
                                                            // layout's top-level element must be of that type.
                                                            binding = NestedScrollCardBinding(
                                                                view as NestedScrollView, backButton, notificationLayout,
                                                                switchImage, licencesLayout, rateLayout, shareLayout,
                                                                adGdprLayout, subscriptionLayout, updateLayout
                                                            )
                                                            // The rate layout is wired through its local
                                                            // reference. The other rows are reached through the
                                                            // binding that was just built.
                                                            setScaleClickWithEvent(rateLayout, RateAppClickListener(this), "setting_rate_click")
                                                            binding?.let { setScaleClickWithEvent(it.rowTwo, SettingsClickListener(this, 0), "setting_share_click") }
                                                            binding?.let { setScaleClickWithEvent(it.rowOne, ActionClickListener(this, 0), "setting_rate_click") }
                                                            binding?.let { setScaleClickWithEvent(it.rowThree, PrtDialogClickListener(this, 0), "setting_licences_click") }
                                                            binding?.let { setScaleClickWithEvent(it.rowFour, ShortcutClickListener(this, 0), "setting_subscription_management_click") }
                                                            binding?.let { setScaleClickWithEvent(it.closeButton, ViewClickDispatcher(this, 0), "toolbar_back_click") }
                                                            binding?.let { setScaleClickWithEvent(it.headerLayout, ReminderClickListener(this, 0), "setting_notifications_click") }
                                                            // On success the method returns here, so the code
                                                            // below runs only when some lookup failed.
                                                            return binding?.root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message. The null
        // return after it is reached only if fail does not throw.
        Errors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    /**
     * Reads the current permission state each time it is called, so calling it again refreshes the
     * switch. The true == comparison treats a null result, from a missing context, as off.
     */
    fun updateSwitchImage() {
        if (context != null) {
            if (true == context?.let { MymLauncherNotification.canDisplayNotification(it) }) {
                binding?.imageView?.setImageResource(R.drawable.switch_on)
            } else {
                binding?.imageView?.setImageResource(R.drawable.switch_off)
            }
        }
    }
    /**
     * Clearing the binding drops the view references once the view is gone. Every later binding?.
     * call, such as a late consent callback, then does nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs after onCreateView, so the binding is already set when views were found.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = activity?.window
        if (window != null) {
            setLightStatusBar(window, true)
        }
        val remoteConfigHelper = RemoteConfigHelper.ConfigProvider.getValues()
        // The launcher_notif_enable remote-config flag decides whether headerLayout is shown or
        // removed from the layout.
        if (remoteConfigHelper.getBoolean("launcher_notif_enable")) {
            binding?.headerLayout?.visibility = View.VISIBLE
        } else {
            binding?.headerLayout?.visibility = View.GONE
        }
        updateSwitchImage()
        activity?.let { activity ->
            // The ad-consent row shows when the consent service offers a form to change the choice.
            val consentCallback = object : GoogleConsentHelper.ConsentResultCallback {
                override fun onConsentResult(canRequestAds: Boolean) {
                    binding?.rowThree?.visibility = if (canRequestAds) View.VISIBLE else View.GONE
                }
            }
            // Start time for the elapsed-milliseconds values in the debug logs. It is also passed
            // to both listeners.
            val timeInMillis = Calendar.getInstance().timeInMillis
            // The consent request is made only when both k_2 flags are false. Otherwise the
            // callback is invoked directly with false, which hides rowThree.
            if (!k_2.a && !k_2.b) {
                // The builder is given the activity, and setDebugGeography is passed the literal
                // 1.
                val settings = ConsentDebugSettings.Builder(activity).setDebugGeography(1).build()
                val parameters = ConsentRequestParameters.Builder()
                    .setConsentDebugSettings(settings).build()
                Log.d(
                    "MYM_GoogleConsent",
                    "google consent check: before info: " + (Calendar.getInstance().timeInMillis - timeInMillis)
                )
                val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
                Log.d(
                    "MYM_GoogleConsent",
                    "google consent check: after info: " + (Calendar.getInstance().timeInMillis - timeInMillis)
                )
                // Runs asynchronously. The success or failure listener later reports through
                // consentCallback, which sets rowThree's visibility.
                consentInformation.requestConsentInfoUpdate(
                    activity, parameters,
                    ConsentSuccessListener(timeInMillis, consentInformation, consentCallback),
                    ConsentFailureListener(timeInMillis, consentCallback)
                )
            } else {
                consentCallback.onConsentResult(false)
            }
        }

        // rowFour is visible exactly when at least one k_2 flag is true, the opposite of the
        // condition that allows the consent request.
        val isAdBannerOrAmazonEnabled = k_2.a || k_2.b

        if (isAdBannerOrAmazonEnabled) {
            binding?.rowFour?.visibility = View.VISIBLE
        } else {
            binding?.rowFour?.visibility = View.GONE
        }

        // The checks on activity and binding make the !! uses below non-throwing. When either is
        // null, no update button is added.
        if (activity is MainActivity && activity != null && binding != null) {
            val hostActivity = activity!!
            val linearLayout = binding!!.footerLayout

            val updateManager =
                UpdateManager((activity!! as MainActivity))

            val isAdBannerOrAmazonEnabled = k_2.a || k_2.b

            // The same flag test is repeated here, so the update button appears only when both k_2
            // flags are false.
            if (!isAdBannerOrAmazonEnabled) {
                // Inflated against the footer layout without attaching it, so addView can place it
                // with the custom params.
                val updateButton: View =
                    LayoutInflater.from(hostActivity).inflate(R.layout.layout_update_btn, linearLayout, false)

                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The margins are 20 dp on the left, top and right, and 0 dp at the bottom, each
                // converted to pixels and truncated to Int.
                params.setMargins(
                    dpToPx(hostActivity, 20f).toInt(),
                    dpToPx(hostActivity, 20f).toInt(),
                    dpToPx(hostActivity, 20f).toInt(),
                    dpToPx(hostActivity, 0f).toInt()
                )
                // Index 0 places the button before any existing footer children.
                linearLayout.addView(updateButton, 0, params)

                setScaleClickWithEvent(updateButton,
                    UpdateButtonListener(
                        activity as MainActivity, hostActivity, updateManager
                    ), "clicked_update_btn"
                )
            }
        }
    }
}
