/*
 * Shows a fixed list of three sounds in a RecyclerView. onCreateView inflates the layout and wraps
 * its LinearLayout root and RecyclerView in a binding. onViewCreated builds the SoundModel list,
 * configures a SoundsAdapter and attaches it through that binding. The binding exists only between
 * onCreateView and onDestroyView, so later code must allow for it being null.
 */
package com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.unity3d.services.core.webview.WhiteNoiseClickListener
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.models.SoundModel
import com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.adapters.SoundsAdapter
import soundassets.SoundResourceIds
import viewlookup.ViewLookup
import app.binding.RecyclerLayoutBinding

class WhiteNoisesHomeFragment : BaseMediaPlayerFragment() {

    /**
     * Holds the root and the RecyclerView; it is null before onCreateView and after onDestroyView,
     * which is why later accesses use safe calls.
     */
    var binding : RecyclerLayoutBinding?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view =   inflater.inflate(R.layout.fragment_white_noises_home, container, false)


        val recyclerView = ViewLookup.findChild<RecyclerView>(R.id.recyclerViewSound, view)
        if (recyclerView != null) {
            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException here.
            binding = RecyclerLayoutBinding(view as LinearLayout,  recyclerView)

            return view
        }
        // Reached only when the RecyclerView lookup returned null; the message carries the
        // resource name of the missing ID.
        throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(R.id.recyclerViewSound)
        ))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val soundList = ArrayList<SoundModel>()

        for (i in 0 until 3) {
            // i runs from 0 to 2, so i % 3 equals i: the first entry is named "1" with ids[0], and
            // the third is named "3" with ids[2].
            val sound = SoundModel("".plus(i + 1), SoundResourceIds.ids[i%3])
            soundList.add(sound)
        }

        val soundListAdapter = SoundsAdapter(requireActivity()).apply {
            items = soundList
            selectedPosition = defaultSelection()
            // Items and selection are assigned before the notify, so the adapter's first bind
            // already sees the full list.
            notifyDataSetChanged()
            clickListener = WhiteNoiseClickListener(this@WhiteNoisesHomeFragment)
        }

        // If the view was already destroyed, the safe call skips attaching and the adapter is
        // dropped.
        binding?.recyclerView?.adapter = soundListAdapter
    }
}
