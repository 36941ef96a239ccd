/*
 * Times contractions with a single record button and keeps a newest-first history in
 * PrtSharedPrefUtils. The first tap stores startTime and starts a self-reposting one-second tick
 * on the main thread that writes the elapsed time to the timer text. The second tap stores
 * endTime, stops the tick, saves the pair and resets the text. Tapping a history entry asks for
 * confirmation, then removes the matching stored entry and reloads the list from storage. isTiming
 * alone decides which of the two taps comes next.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.fragments

import dialogs.DeleteDialog as PrtConfirmDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.ConfirmCallback as ContractionDeleteListener
import listeners.ItemClickListener as OnItemClickListener
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtContraction
import utils.DurationFormatter
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import common.FragmentUtils.isActivityInvalid
import common.FragmentUtils.isContextInvalid
import common.FragmentUtils.isFragmentInvalid
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters.PrtContractionAdapter
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding.PrtFragmentContractionTimerBinding as PrtContractionTimerBinding
import java.util.Calendar

/**
 * Fragment with a simple contraction timer and saved contraction history.
 */
class PrtContractionTimerFragment : Fragment() {

    private var binding: PrtContractionTimerBinding? = null
    private lateinit var contractionAdapter: PrtContractionAdapter

    /**
     * true between a start tap and the following stop tap.
     */
    private var isTiming = false
    /**
     * Epoch milliseconds of the current or last start. endTime holds the matching stop time.
     */
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Bound to the main looper, so each tick touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var tickRunnable: Runnable

    init {
        // Each run updates the text and then queues the next run, so it repeats about once a
        // second until cancelTick removes it.
        tickRunnable = Runnable { updateElapsedTime(); scheduleTick() }
    }

    /**
     * Example: startTime 10000 and now 75000 give 65000 ms, which DurationFormatter turns into the
     * display text.
     */
    private fun updateElapsedTime() {
        if (isFragmentInvalid(this)) return
        if (isContextInvalid(context)) return

        val currentTime = Calendar.getInstance().timeInMillis
        val timeElapsed = currentTime - startTime

        getBinding().timerTextview.text = DurationFormatter.formatDuration(timeElapsed)
    }

    private fun getBinding() = binding!!

    /**
     * The entry is inserted at index 0 in both storage and the adapter, keeping newest first, and
     * the list scrolls to the top so it is visible.
     */
    private fun saveContraction() {
        if (context == null) return

        val contractionList = PrtSharedPrefUtils.getContractionTimers()
        val contraction = PrtContraction(startTime, endTime)

        contractionList.add(0, contraction)
        PrtSharedPrefUtils.setContractionTimers(ArrayList(contractionList))

        contractionAdapter.addData(0, contraction)
        getBinding().contractionRecyclerView.scrollToPosition(0)
    }

    /**
     * An entry is matched by both timestamps rather than by object identity.
     */
    private fun deleteContraction(contraction: PrtContraction) {
        if (context == null) return

        val contractionList = PrtSharedPrefUtils.getContractionTimers()

        for (item in contractionList) {
            if (item.dateInMs_1 == contraction.dateInMs_1 && item.dateInMs_2 == contraction.dateInMs_2) {
                contractionList.remove(item)
                // Stopping right after the removal is needed because continuing a for-each loop
                // over a list just changed would throw ConcurrentModificationException. It also
                // means only the first match is removed.
                break
            }
        }

        PrtSharedPrefUtils.setContractionTimers(contractionList as ArrayList<PrtContraction>)

        // Reloads the whole list from storage instead of removing the row from the adapter.
        refreshContractions()
    }

    private fun confirmContractionDelete(contraction: PrtContraction) {
        if (isActivityInvalid(activity)) return

        val title = getString(R.string.prt_delete)
        val message = getString(R.string.prt_are_you_sure_to_delete)

        PrtConfirmDialog(
            requireActivity(),
            title,
            message,
            object : ContractionDeleteListener {
                // Cancelling leaves storage and the list untouched.
                override fun onCancel() {}

                override fun onConfirm() {
                    deleteContraction(contraction)
                }
            }
        ).show()
    }

    private fun refreshContractions() {
        if (isFragmentInvalid(this)) return

        // Replaces the adapter data with the stored list, newest first as saveContraction keeps
        // it.
        contractionAdapter.setData(PrtSharedPrefUtils.getContractionTimers())
    }

    private fun startTiming() {
        getBinding().recordButton.text = getString(R.string.prt_stop)
        startTime = Calendar.getInstance().timeInMillis
        // The first tick fires after one second, so the text keeps its previous value until then.
        scheduleTick()
    }

    private fun toggleTiming() {
        if (!isTiming) {
            isTiming = true
            startTiming()
        } else {
            isTiming = false
            stopTiming()
        }
    }

    /**
     * Removing any pending tick first keeps at most one queued, so a repeated start cannot make
     * the timer tick twice as fast.
     */
    private fun scheduleTick() {
        synchronized(this) {
            handler.removeCallbacks(tickRunnable)
            handler.postDelayed(tickRunnable, 1000)
        }
    }

    private fun stopTiming() {
        getBinding().recordButton.text = getString(R.string.prt_record)
        // Must be set before saveContraction, which records startTime and endTime together.
        // Example: a start at 10000 and a stop at 70000 are stored as one 60-second entry.
        endTime = Calendar.getInstance().timeInMillis

        cancelTick()
        saveContraction()

        getBinding().timerTextview.text = getString(R.string.prt_time_initial)
    }

    private fun cancelTick() {
        handler.removeCallbacks(tickRunnable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PrtContractionTimerBinding.inflate(inflater, container, false)
        val rootView = getBinding().root

        getBinding().recordButton.setOnClickListener { toggleTiming() }

        contractionAdapter = PrtContractionAdapter(ArrayList(), object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (position < 0) return

                // A null item from the adapter ends the click without a dialog.
                val clickedContraction = contractionAdapter.getItem(position) ?: return
                confirmContractionDelete(clickedContraction)
            }
        })

        getBinding().contractionRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        getBinding().contractionRecyclerView.setHasFixedSize(true)
        getBinding().contractionRecyclerView.adapter = contractionAdapter

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has created contractionAdapter, which refreshContractions fills.
        refreshContractions()
    }

}
