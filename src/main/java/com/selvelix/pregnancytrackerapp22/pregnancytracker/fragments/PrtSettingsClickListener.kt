package com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.callbacks.TabCallback
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import common.FragmentUtils
import dialogs.StartInputDialog

/**
 * The tracker-settings branches of app.callbacks ModalClickListener (kind 0: birth types),
 * ModeClickListener (1: change the dates) and PrtNotificationClickListener (2: notification
 * on/off).
 */
class PrtSettingsClickListener(val fragment: PrtSettingsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                if (FragmentUtils.isFragmentUnavailable(fragment) || fragment.context == null) return
                // Navigates only from the settings destination.
                val nav = NavHostFragment.findNavController(fragment)
                if (nav.currentDestination?.id == R.id.nav_prt_settings) {
                    nav.navigate(R.id.prt_settings_to_birth_type)
                }
            }
            1 -> {
                if (FragmentUtils.isActivityUnavailable(fragment.activity)) return
                StartInputDialog(fragment.requireActivity(), object : TabCallback {
                    override fun onTabAction() {}
                }).show()
            }
            else -> {
                // Each click flips the stored setting, then the switch image follows it.
                PrtSharedPrefUtils.setNotificationEnabled(!PrtSharedPrefUtils.PrtPrefs.isNotificationEnabled())
                fragment.updateSwitchImage()
            }
        }
    }
}
