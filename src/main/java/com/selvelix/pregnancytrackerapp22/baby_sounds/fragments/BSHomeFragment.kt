package com.selvelix.pregnancytrackerapp22.baby_sounds.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.baby_sounds.activities.BabySoundsActivity
import databinding.BSHomeBinding
import errors.ErrorUtils
import app.ui.effects.setScaleClickWithEvent
import utils.FragmentUtils
import views.ViewLookup

class BSHomeFragment : Fragment() {

    var binding: BSHomeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val view = inflater.inflate(R.layout.bs_fragment_home, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.relaxing_sounds_layout
        // missingId advances only after each lookup succeeds, so the failure message names the
        // first absent layout.
        val relaxingSoundsLayout = ViewLookup.findChildView(R.id.relaxing_sounds_layout, view) as LinearLayout?
        if (relaxingSoundsLayout != null) {
            missingId = R.id.white_noises_layout
            val whiteNoisesLayout = ViewLookup.findChildView(R.id.white_noises_layout, view) as LinearLayout?
            if (whiteNoisesLayout != null) {
                binding = BSHomeBinding(view as LinearLayout, relaxingSoundsLayout, whiteNoisesLayout)
                // Both tiles navigate only through runAfterAd, so the host activity can run an ad
                // step before the destination opens. The string tags the click event.
                setScaleClickWithEvent(
                    relaxingSoundsLayout,
                    { _ ->
                        runAfterAd {
                            findNavController().navigate(R.id.action_homeFragment_to_relaxingSoundsFragment)
                        }
                    }, "relaxing_sound"
                )
                binding?.let {
                    setScaleClickWithEvent(
                        it.whiteNoisesLayout,
                        { _ ->
                            runAfterAd {
                                findNavController().navigate(R.id.action_homeFragment_to_whiteNoisesFragment)
                            }
                        }, "white_noises"
                    )
                }
                return this.binding?.root
            }
        }
        // If fail returns, the fragment is left without a view.
        ErrorUtils.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding holds the view hierarchy. Clearing it lets the views be released while the
        // fragment stays on the back stack.
        binding = null
    }

    /**
     * Does nothing when the activity is unavailable. Under any host other than BabySoundsActivity
     * the action runs at once.
     */
    fun runAfterAd(action: Runnable) {
        if (FragmentUtils.isActivityUnavailable(activity)) return
        val activity = activity
        if (activity is BabySoundsActivity) {
            activity.runAfterAd(action)
        } else {
            action.run()
        }
    }

}
