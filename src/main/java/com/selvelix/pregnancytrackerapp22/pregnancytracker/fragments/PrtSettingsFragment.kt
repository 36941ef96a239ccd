/*
 * Builds the settings screen with three tappable rows, for birth type, changing the birthday and
 * notifications, and keeps the notification switch icon in step with the stored preference.
 * onCreateView checks that each required child view exists and binds the three row layouts and the
 * switch image into an ImageLayoutBinding. It then gives each row a PrtSettingsClickListener with
 * its own index and event name. onViewCreated calls updateSwitchImage, which reads
 * PrtSharedPrefUtils.isNotificationEnabled and can be called again to refresh the icon.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import app.ui.effects.setScaleClickWithEvent

import errors.Errors

import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils


import app.databinding.ImageLayoutBinding

import viewlookup.ViewLookup as ViewFinder

class PrtSettingsFragment : Fragment() {
    @JvmField
    var binding: ImageLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment
        val view =
            inflater.inflate(R.layout.prt_fragment_settings, container, false)

        // Look up every required child view; the id of the first one missing is reported below
        var missingId = R.id.birth_type_image
        // missingId is set before each lookup, so the first null is the one reported; e.g. if
        // change_birthday_image is missing, the chain stops there and names it. Image views other
        // than notification_switch_image are only checked for presence and are not kept.
        if ((ViewFinder.findChildView(R.id.birth_type_image, view) as ImageView?) != null) {
            missingId = R.id.birth_type_layout
            val birthTypeLayout = ViewFinder.findChildView(R.id.birth_type_layout, view) as RelativeLayout?
            if (birthTypeLayout != null) {
                missingId = R.id.birth_type_right_image
                if ((ViewFinder.findChildView(R.id.birth_type_right_image, view) as ImageView?) != null) {
                    missingId = R.id.change_birthday_image
                    if ((ViewFinder.findChildView(R.id.change_birthday_image, view) as ImageView?) != null) {
                        missingId = R.id.change_birthday_layout
                        val changeBirthdayLayout = ViewFinder.findChildView(R.id.change_birthday_layout, view) as RelativeLayout?
                        if (changeBirthdayLayout != null) {
                            missingId = R.id.change_birthday_right_image
                            if ((ViewFinder.findChildView(R.id.change_birthday_right_image, view) as ImageView?) != null) {
                                missingId = R.id.notification_image
                                if ((ViewFinder.findChildView(R.id.notification_image, view) as ImageView?) != null) {
                                    missingId = R.id.notification_layout
                                    val notificationLayout = ViewFinder.findChildView(R.id.notification_layout, view) as RelativeLayout?
                                    if (notificationLayout != null) {
                                        missingId = R.id.notification_switch_image
                                        val notificationSwitchImage = ViewFinder.findChildView(R.id.notification_switch_image, view) as ImageView?
                                        if (notificationSwitchImage != null) {
                                            // The root is cast to LinearLayout, so the layout's
                                            // root must be one. Later code reads the rows back as
                                            // firstLayout and secondLayout, and the switch image
                                            // as iconImage.
                                            binding = ImageLayoutBinding(
                                                view as LinearLayout, birthTypeLayout, changeBirthdayLayout, notificationLayout,
                                                notificationSwitchImage
                                            )

                                            // The rows get listener indices 0, 1 and 2, each
                                            // paired with its own event name.
                                            setScaleClickWithEvent(
                                                birthTypeLayout,
                                                PrtSettingsClickListener(this, 0), "pregnancy_birth_type"
                                            )

                                            // binding was assigned just above, so this let block
                                            // and the next one always run here.
                                            binding?.let {
                                                setScaleClickWithEvent(
                                                    it.firstLayout,
                                                    PrtSettingsClickListener(this, 1), "pregnancy_change_birthday"
                                                )
                                            }

                                            binding?.let {
                                                setScaleClickWithEvent(
                                                    it.secondLayout,
                                                    PrtSettingsClickListener(this, 2), "pregnancy_notification"
                                                )
                                            }

                                            return binding?.rootView
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; null is returned if Errors.fail returns.
        Errors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, updateSwitchImage finds no binding and does nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fragment calls this only when onCreateView returned a view, so binding is set the first
        // time the icon is drawn.
        updateSwitchImage()
    }

    /**
     * Picks the on or off drawable from the stored flag. With binding null, for example after
     * onDestroyView, the update is skipped without error.
     */
    fun updateSwitchImage() {
        if (PrtSharedPrefUtils.isNotificationEnabled()) {
            binding?.iconImage?.setImageResource(R.drawable.prt_swtich_on)
        } else {
            binding?.iconImage?.setImageResource(R.drawable.prt_swtich_off)
        }
    }
}
