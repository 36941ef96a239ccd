/*
 * Shows one measured heart rate: the bpm value passed in the arguments, plus a low, normal or high
 * label picked from fixed ranges. onCreate reads the value so it is ready before the view exists.
 * onCreateView binds the scroll root, two text views and the start-again button. onViewCreated
 * fills in the texts and adds a menu provider for the view's lifetime.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.selvelix.pregnancytrackerapp22.R
import heartrate.HeartRateResultMenuProvider
import ui.binding.ScrollBinding
import app.ui.listeners.HeartButtonClickListener
import app.ui.effects.setScaleClickWithEvent
import viewlookup.ViewLookup

class HRResultFragment : Fragment() {

    var binding: ScrollBinding? = null

    /**
     * Beats per minute from the arguments; it stays 0 if the key is absent, and 0 gets no level
     * text.
     */
    var bpm = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        bpm = requireArguments().getInt("hr_bpm_key")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.hr_fragment_result, container, false)

        val bpmLevelTextview = ViewLookup.findChild<TextView>(R.id.bpm_level_textview, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.bpm_level_textview)
            ))

        val bpmTextview = ViewLookup.findChild<TextView>(R.id.bpm_textview, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.bpm_textview)
            ))

        val startAgainButton = ViewLookup.findChild<Button>(R.id.start_again_button, view) ?: throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.start_again_button)
            ))


        // The root must be a NestedScrollView, or the cast throws ClassCastException.
        binding = ScrollBinding(
            view as NestedScrollView,
            bpmLevelTextview,
            bpmTextview,
            startAgainButton
        )


        // The click is logged under the event name "heart_rate_start_again".
        startAgainButton.setScaleClickWithEvent(
            HeartButtonClickListener(this, 4) ,"heart_rate_start_again"
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // subtitle shows the raw number, while title shows the level label.
        binding?.subtitle?.text = bpm.toString()
        binding?.let { binding ->
            val context = requireContext()
            // Level text for the measured range; empty outside 40..120 bpm
            var level = ""
            // Bounds are inclusive and contiguous: 61 is low, 62 and 76 are normal, 77 is high,
            // and 121 gets no label.
            if (bpm in 40..61) {
                level = context.getString(R.string.hr_low)
            } else if (bpm in 62..76) {
                level = context.getString(R.string.hr_normal)
            } else if (bpm in 77..120) {
                level = context.getString(R.string.hr_high)
            }
            binding.title.text = level
        }


        // Tied to viewLifecycleOwner, the provider is active only while resumed and is removed
        // with the view.
        requireActivity().addMenuProvider(HeartRateResultMenuProvider(
            this
        ), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

}
