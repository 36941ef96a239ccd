/*
 * Shows a vertical list of birth types from PregnancyUtils.getBirthTypes. Tapping a row flips that
 * item's opened flag and passes the item back to the adapter for redrawing. The adapter is built
 * in onViewCreated, after onCreateView has set up the RecyclerView's layout, and toggleBirthType
 * depends on that adapter.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import listeners.ItemClickListener
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtBirthType
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PregnancyUtils
import common.FragmentUtils.isContextInvalid
import common.FragmentUtils.isFragmentInvalid
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters.PrtBirthTypeAdapter
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding.PrtFragmentBirthTypeBinding

/**
 * Fragment that shows selectable birth type information.
 */
class PrtBirthTypeFragment : Fragment() {

    private var binding: PrtFragmentBirthTypeBinding? = null
    /**
     * Null until onViewCreated creates it.
     */
    private var birthTypeAdapter: PrtBirthTypeAdapter? = null

    private fun getBinding() = binding!!

    /**
     * Example: a row with opened false becomes true, and update redraws that position. The flag is
     * nullable, and the !! throws if an item has no value.
     */
    private fun toggleBirthType(position: Int) {
        if (isFragmentInvalid(this)) return
        if (isContextInvalid(context)) return
        if (position < 0) return

        val birthType = birthTypeAdapter!!.getItem(position)
        birthType.opened = !birthType.opened!!
        birthTypeAdapter!!.update(position, birthType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PrtFragmentBirthTypeBinding.inflate(inflater, container, false)
        val rootView = getBinding().root

        getBinding().recyclerviewBirthType.layoutManager = LinearLayoutManager(requireContext())
        getBinding().recyclerviewBirthType.setHasFixedSize(true)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a context the list is empty, so no rows are shown.
        val birthTypeList = if (context != null) PregnancyUtils.getBirthTypes(requireContext()) else ArrayList<PrtBirthType>()

        birthTypeAdapter = PrtBirthTypeAdapter(birthTypeList, object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                toggleBirthType(position)
            }
        })
        getBinding().recyclerviewBirthType.adapter = birthTypeAdapter
    }

}
