/*
 * Builds the baby-heartbeat start screen. onCreateView inflates the layout, checks for three
 * required views and keeps the root and start button in a binding. It gives the start button a
 * scaled click that logs "baby_heartbeat_start". onViewCreated then adds a menu provider tied to
 * the view's lifecycle, and onDestroyView drops the binding.
 */
package com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import app.ui.effects.setScaleClickWithEvent
import app.ui.layout.SimpleRelativeBinding
import app.ui.listeners.FragmentMenuProvider
import app.ui.listeners.HeartButtonClickListener
import com.selvelix.pregnancytrackerapp22.R

class BHBHomeFragment : Fragment() {

    var binding: SimpleRelativeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 1. Inflate Layout
        val view = inflater.inflate(R.layout.bhb_fragment_home, container, false)

        // missingId is advanced before each lookup, so a missing view yields an exception naming
        // the first one absent. For example, if the first two views exist, title_layout is named.
        var missingId = R.id.bottom_layout
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottom_layout) != null) {
            missingId = R.id.start_button
            val startButton = ViewBindings.findChildViewById<Button>(view, R.id.start_button)
            if (startButton != null) {
                missingId = R.id.title_layout
                if (ViewBindings.findChildViewById<TextView>(view, R.id.title_layout) != null) {
                    binding = SimpleRelativeBinding(view as RelativeLayout, startButton)

                    // 2. Logic and Navigation
                    startButton.setScaleClickWithEvent(
                        clickListener = HeartButtonClickListener(this, 3),
                        eventName = "baby_heartbeat_start"
                    )

                    return binding?.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view no longer exists after this point, and clearing the binding stops the fragment
        // from holding onto it while it stays alive, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because it is bound to viewLifecycleOwner at RESUMED, the menu is shown only while the
        // view is resumed and is removed once the view is destroyed.
        requireActivity().addMenuProvider(
            FragmentMenuProvider(this, 0),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }
}
