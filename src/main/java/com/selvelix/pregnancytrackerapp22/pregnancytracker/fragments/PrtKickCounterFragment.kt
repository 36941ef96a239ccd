/*
 * Builds the kick counter screen. It inflates the layout, checks that each required child view
 * exists, wraps the needed ones in a StatsListBinding, and wires the start button, the kick info
 * area and the kick history list. onCreateView creates the adapter with an empty list, and
 * onViewCreated then fills it from the kick list stored in PrtSharedPrefUtils. Tapping a row opens
 * KickEditDialog for that entry. scheduleTick posts tickRunnable on a main-thread Handler one
 * second ahead, and onDestroyView detaches the adapter, drops the binding and cancels any pending
 * tick.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.effects.setScaleClickWithEvent

import common.Errors

import com.applovin.impl.adview.q_2
import com.applovin.mediation.nativeAds.a_2
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils

import app.fragment.listeners.KickCounterClickListener
import app.fragment.listeners.KickCounterLongClickListener

import app.listener.KickHistoryAdapter

import app.databinding.StatsListBinding

import dialogs.KickEditDialog

import handlers.KickEditCallback

import common.FragmentUtils

import viewlookup.ViewLookup as ViewFinder

class PrtKickCounterFragment : Fragment() {
    /**
     * Non-null only between a successful onCreateView and onDestroyView; every use in this class
     * goes through ?., so a call after the view is destroyed does nothing.
     */
    @JvmField
    var binding: StatsListBinding? = null

    /**
     * Created in onCreateView with an empty list, which onViewCreated replaces with the stored
     * kicks; onDestroyView detaches it from the RecyclerView but does not clear this field.
     */
    @JvmField
    var adapter: KickHistoryAdapter? = null

    @JvmField
    var counter = 1

    /**
     * Bound to the main looper, so tickRunnable runs on the UI thread; scheduleTick posts through
     * it and onDestroyView cancels through it.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var lastTimestamp: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view =
            inflater.inflate(R.layout.prt_fragment_kick_counter, container, false)

        // Look up every required child view; the id of the first one missing is reported below
        var missingId = R.id.duration_textview
        // missingId is set before each lookup, so a null anywhere makes the if-chain fall through
        // to Errors.fail with that id; e.g. if duration_textview and input_layout are found but
        // kick_counter_image_layout is not, the report names kick_counter_image_layout.
        val durationTextview = ViewFinder.findChildView(R.id.duration_textview, view) as TextView?
        if (durationTextview != null) {
            missingId = R.id.input_layout
            // input_layout, kick_counter_image_layout, kick_counter_layout, rootLayout,
            // top_imageview and weekLayout are only checked for presence and are never passed to
            // the binding.
            if ((ViewFinder.findChildView(R.id.input_layout, view) as LinearLayout?) != null) {
                missingId = R.id.kick_counter_image_layout
                if ((ViewFinder.findChildView(R.id.kick_counter_image_layout, view) as LinearLayout?) != null) {
                    missingId = R.id.kick_counter_layout
                    if ((ViewFinder.findChildView(R.id.kick_counter_layout, view) as LinearLayout?) != null) {
                        missingId = R.id.kick_info_layout
                        val kickInfoLayout = ViewFinder.findChildView(R.id.kick_info_layout, view) as LinearLayout?
                        if (kickInfoLayout != null) {
                            missingId = R.id.kick_number_textview
                            val kickNumberTextview = ViewFinder.findChildView(R.id.kick_number_textview, view) as TextView?
                            if (kickNumberTextview != null) {
                                missingId = R.id.kick_recyclerView
                                val kickRecyclerView = ViewFinder.findChildView(R.id.kick_recyclerView, view) as RecyclerView?
                                if (kickRecyclerView != null) {
                                    missingId = R.id.kick_start_layout
                                    val kickStartLayout = ViewFinder.findChildView(R.id.kick_start_layout, view) as LinearLayout?
                                    if (kickStartLayout != null) {
                                        missingId = R.id.kick_status_textview
                                        val kickStatusTextview = ViewFinder.findChildView(R.id.kick_status_textview, view) as TextView?
                                        if (kickStatusTextview != null) {
                                            missingId = R.id.rootLayout
                                            if ((ViewFinder.findChildView(R.id.rootLayout, view) as LinearLayout?) != null) {
                                                missingId = R.id.start_time_textview
                                                val startTimeTextview = ViewFinder.findChildView(R.id.start_time_textview, view) as TextView?
                                                if (startTimeTextview != null) {
                                                    missingId = R.id.top_imageview
                                                    if ((ViewFinder.findChildView(R.id.top_imageview, view) as ImageView?) != null) {
                                                        missingId = R.id.weekLayout
                                                        if ((ViewFinder.findChildView(R.id.weekLayout, view) as LinearLayout?) != null) {
                                                            // The inflated root is cast to LinearLayout, so the
                                                            // layout's root element must be one or the cast
                                                            // throws ClassCastException.
                                                            binding = StatsListBinding(
                                                                view as LinearLayout,
                                                                durationTextview,
                                                                kickInfoLayout,
                                                                kickNumberTextview,
                                                                kickRecyclerView,
                                                                kickStartLayout,
                                                                kickStatusTextview,
                                                                startTimeTextview
                                                            )

                                                            setScaleClickWithEvent(
                                                                kickStartLayout,
                                                                a_2(this, 1), "kick_start"
                                                            )

                                                            // Short and long taps on the kick info area go to
                                                            // two separate listener objects, each holding this
                                                            // fragment.
                                                            binding?.kickInfoLayout?.setOnClickListener(KickCounterClickListener(this))

                                                            binding?.kickInfoLayout?.setOnLongClickListener(KickCounterLongClickListener(this))

                                                            // Negative positions are ignored; the stat is read
                                                            // from the adapter's list at tap time, so it is
                                                            // taken from the list that onViewCreated installed.
                                                            adapter = KickHistoryAdapter(ArrayList()) { position, _ ->
                                                                if (position >= 0) {
                                                                    val stat = adapter?.list?.get(position)
                                                                    if (stat != null) {
                                                                        // The dialog opens only while the activity is not
                                                                        // destroyed, and activity?.let also skips it when no
                                                                        // activity is attached.
                                                                        if (!FragmentUtils.isActivityDestroyed(activity)) {
                                                                            activity?.let { KickEditDialog(it, stat, KickEditCallback(this)) }
                                                                                ?.show()
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            // setHasFixedSize(true) declares that the list's own
                                                            // bounds do not depend on adapter content, so item
                                                            // changes do not relayout the RecyclerView itself.
                                                            binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
                                                            binding?.recyclerView?.setHasFixedSize(true)
                                                            binding?.recyclerView?.adapter = adapter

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
        // Reached only when some lookup returned null; the resource name of missingId goes into
        // the message, and null is returned if Errors.fail returns.
        Errors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This must come before binding = null, since the RecyclerView can only be reached through
        // the binding; detaching the adapter lets the list release its item views.
        binding?.recyclerView?.adapter = null
        binding = null
        // Removes any tick that scheduleTick queued, so none runs after the view is gone.
        handler.removeCallbacks(tickRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // adapter is null when onCreateView failed. Otherwise its list is replaced with a new
        // ArrayList copied from the stored kicks, and the whole list is redrawn.
        adapter?.let {
            val kicks = PrtSharedPrefUtils.getKickList()
            it.list = ArrayList(kicks)
            it.notifyDataSetChanged()
        }
    }

    /**
     * The same instance is both posted and removed, and removeCallbacks matches it by identity.
     */
    @JvmField
    val tickRunnable = q_2(this, 4)

    // Runs the tick again one second from now, replacing any pending run
    @Synchronized
    fun scheduleTick() {
        // Removing first keeps at most one tick queued; e.g. three calls within one second leave a
        // single run, one second after the last call. @Synchronized locks on the fragment
        // instance.
        handler.removeCallbacks(tickRunnable)
        handler.postDelayed(tickRunnable, 1000)
    }
}
