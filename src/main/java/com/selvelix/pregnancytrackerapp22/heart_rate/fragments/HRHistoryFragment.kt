/*
 * Lists saved heart rate history and shows an empty-state footer instead when there is none.
 * onCreateView binds the RecyclerView and the footer and sets a linear layout manager.
 * onViewCreated builds an HRHistoryAdapter from the history in HRSharedPrefUtils, with a listener
 * that opens a DeleteDialog for the tapped row. updateEmptyState rereads that storage on each
 * call, so it reflects changes made after the adapter was built.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.heart_rate.utilities.HRSharedPrefUtils
import app.adapter.listeners.HRHistoryAdapter
import ui.binding.RecyclerBinding
import app.dialogs.DeleteDialog
import viewlookup.ViewLookup

class HRHistoryFragment : Fragment() {

    var binding: RecyclerBinding? = null
    /**
     * JvmField exposes the adapter as a plain field to Java callers.
     */
    @JvmField
    var adapter: HRHistoryAdapter? = null

    /**
     * Reloads history from storage rather than asking the adapter, so the result follows storage
     * even if the adapter's list is stale. Before onCreateView or after onDestroyView, binding is
     * null and the call changes nothing.
     */
    fun updateEmptyState() {
        if (HRSharedPrefUtils.loadHistory().isEmpty()) {
            binding?.footer?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        } else {
            binding?.footer?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.hr_fragment_history, container, false)

        val recyclerView = ViewLookup.findChild<RecyclerView>(R.id.history_recyclerview, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.history_recyclerview)
            ))

        val footer = ViewLookup.findChild<LinearLayout>(R.id.no_data_layout, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.no_data_layout)
            ))

        // The root must be a LinearLayout, or the cast throws ClassCastException.
        binding = RecyclerBinding(
            view as LinearLayout,
            recyclerView,
            footer
        )

        // Fixed size tells RecyclerView that item changes do not resize the list itself, so it can
        // skip relayout of the whole view.
        recyclerView.setHasFixedSize(true)
        val manager = LinearLayoutManager(context)
        binding?.recyclerView?.layoutManager = manager

        // binding was just assigned, so the !! cannot fail here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = HRHistoryAdapter(HRSharedPrefUtils.loadHistory(),
            object: HistoryDeleteListener {
                override fun onItemClick(position: Int, view: View) {
                    // Negative positions, such as RecyclerView's NO_POSITION of -1 for a row being
                    // removed, are ignored.
                    if (position >= 0) {
                        val activity = this@HRHistoryFragment.activity
                        // A detached fragment has no activity, so in that case the tap does
                        // nothing.
                        if (activity != null) {
                            DeleteDialog(
                                activity = activity,
                                title = requireNotNull(activity.getString(R.string.hr_delete_history)),
                                deleteLabel = requireNotNull(activity.getString(R.string.hr_are_you_sure_to_delete_history)),
                                listener = DeleteHistoryCallback(this@HRHistoryFragment, position)
                            ).show()
                        }
                    }
                }
            }
        )
        binding?.recyclerView?.adapter = adapter

        // Runs after the adapter is attached, so the footer or the list is chosen from the same
        // storage the adapter was just filled from.
        updateEmptyState()
    }

    /** A tap on a row's delete area, with the row position read at tap time. */
    interface HistoryDeleteListener {
        fun onItemClick(position: Int, view: View)
    }

    /**
     * Plain holder of the fragment and the row position handed to DeleteDialog.
     */
    class DeleteHistoryCallback(
        @JvmField val fragment: HRHistoryFragment,
        @JvmField val position: Int
    )
}
