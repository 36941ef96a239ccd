/*
 * Start screen of the heart rate flow: a start button with a scaling click effect, and a
 * permission launcher that moves on to the measuring screen. Once every requested permission is
 * granted, the launcher callback calls navigateToProcess, which checks the fragment's state and
 * then navigates from nav_hr_home via hr_home_to_process. The binding holds the RelativeLayout
 * root and the start button between onCreateView and onDestroyView. A menu provider is added for
 * the view's lifetime.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.selvelix.pregnancytrackerapp22.R
import common.FragmentUtils
import heartrateactions.HeartRateClickListener
import ui.binding.RelativeBinding
import navigation.NavigationUtils
import app.ui.listeners.FragmentMenuProvider
import app.ui.effects.setScaleClickWithEvent
import viewlookup.ViewLookup

class HRHomeFragment : Fragment() {

    var binding: RelativeBinding? = null

    /**
     * Registered as a property initializer, which runs during construction, because
     * registerForActivityResult must be called before the fragment is created. The all check
     * passes only if no permission was denied; an empty result map also passes.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        if (it.all { permission -> permission.value }) {
            navigateToProcess()
        }

    }

    /**
     * Returns without navigating when FragmentUtils.isUnsafeToNavigate reports true or when the
     * fragment has no context.
     */
    fun navigateToProcess() {

        if (FragmentUtils.isUnsafeToNavigate(this))
            return

        if (context == null) return

        val controller = NavHostFragment.findNavController(this)
        // nav_hr_home is passed as the current destination id alongside the action.
        NavigationUtils.navigate(controller , R.id.hr_home_to_process , R.id.nav_hr_home)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.hr_fragment_home, container, false)

        // bottom_layout and title_textview are only checked for presence; a missing one throws
        // with its resource name.
        ViewLookup.findChild<LinearLayout>(R.id.bottom_layout, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.bottom_layout)
            ))

        val startButton = ViewLookup.findChild<Button>(R.id.start_button, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.start_button)
            ))

        ViewLookup.findChild<TextView>(R.id.title_textview, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.title_textview)
            ))

        binding = RelativeBinding(
            view as RelativeLayout,
            startButton)


        // The click is logged under the event name "heart_rate_start".
        startButton.setScaleClickWithEvent(HeartRateClickListener(
            this, 0
        ) , "heart_rate_start")



        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because it is tied to viewLifecycleOwner and RESUMED, the menu shows only while the
        // fragment is resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(FragmentMenuProvider(this, 1), viewLifecycleOwner,
            Lifecycle.State.RESUMED)

    }
}
