/*
 * Runs a tap-to-count kick session and keeps a newest-first history of past sessions. Tapping the
 * start layout records the start time and starts a one-second Handler loop on the main looper that
 * refreshes the elapsed duration. Each tap on the info layout adds a kick, and a long press ends
 * the session. Ending saves a PrtKick of start time, count and duration to the front of both the
 * stored list and the adapter, unless no kicks were counted, then resets the display. Tapping a
 * history row opens KickOptionsDialog, whose confirm callback reloads the list from storage.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import dialogs.KickEditDialog as KickOptionsDialog
import jo.KickSaveCallback as ConfirmCallback
import listeners.ItemClickListener
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtKick
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import utils.DurationFormatter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import com.selvelix.pregnancytrackerapp22.R.string as PrtStringIds
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters.PrtKickAdapter as KickAdapter
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding.PrtFragmentKickCounterBinding as PrtKickCounterBinding

class PrtKickCounterFragment : Fragment() {
    private var binding: PrtKickCounterBinding? = null

    private fun getBinding() = binding!!

    private var isCounting = false
    /**
     * Taps counted in the running session. stopCounting resets this to 0 for the next session.
     */
    private var kickCount = 0
    /**
     * Start of the session in epoch milliseconds; both the live duration and the saved duration
     * are measured from it.
     */
    private var startTime = 0L

    private lateinit var kickAdapter: KickAdapter
    /**
     * Created in onViewCreated, so restartTicker and stopTicker depend on that having run first.
     */
    private lateinit var m_Handler: Handler

    /**
     * Each run reposts itself through restartTicker, forming a one-second loop that lasts until
     * stopTicker removes it.
     */
    private val tickRunnable = Runnable {
        updateElapsedTime()
        restartTicker()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PrtKickCounterBinding.inflate(inflater, container, false)
        val root = getBinding().root

        getBinding().kickStartLayout.setOnClickListener { startCounting() }
        getBinding().kickInfoLayout.setOnClickListener { incrementKickCount() }
        getBinding().kickInfoLayout.setOnLongClickListener {
            stopCounting()
            true
        }

        kickAdapter = KickAdapter(mutableListOf(), object : ItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                // A negative position is ignored before getItem is called.
                if (position < 0) return
                val kick = kickAdapter.getItem(position)
                showKickOptions(kick)
            }
        })

        getBinding().kickRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        getBinding().kickRecyclerView.setHasFixedSize(true)
        getBinding().kickRecyclerView.adapter = kickAdapter

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        m_Handler = Handler(Looper.getMainLooper())
        reloadKicks()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Removes any pending tick so updateElapsedTime cannot run against the binding that was
        // just cleared.
        stopTicker()
    }

    @Synchronized
    private fun restartTicker() {
        // Removing before posting keeps at most one tick pending, even if startCounting is
        // triggered again.
        m_Handler.removeCallbacks(tickRunnable)
        m_Handler.postDelayed(tickRunnable, 1000L)
    }

    private fun startCounting() {
        isCounting = true
        getBinding().kickStartLayout.visibility = View.GONE
        getBinding().kickInfoLayout.visibility = View.VISIBLE
        getBinding().kickStatusTextview.text = getString(PrtStringIds.prt_long_click_to_stop)

        startTime = Calendar.getInstance().timeInMillis
        getBinding().kickNumberTextview.text = kickCount.toString()
        // Shows the start as 24-hour hours and minutes in the device locale.
        getBinding().startTimeTextview.text =
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(startTime)

        // Updates once right away so the duration is current immediately instead of after the
        // first second.
        updateElapsedTime()
        restartTicker()
    }

    private fun stopTicker() {
        m_Handler.removeCallbacks(tickRunnable)
    }

    private fun updateElapsedTime() {
        val now = Calendar.getInstance().timeInMillis
        val elapsed = now - startTime
        getBinding().durationTextview.text = DurationFormatter.formatDuration(elapsed)
    }

    private fun stopCounting() {
        isCounting = false
        getBinding().kickInfoLayout.visibility = View.GONE
        getBinding().kickStartLayout.visibility = View.VISIBLE
        getBinding().kickStatusTextview.text = getString(PrtStringIds.prt_start_your_time_to_tap)

        // Must run before kickCount is reset, because it reads the count.
        saveKickSession()

        kickCount = 0
        getBinding().startTimeTextview.text = getString(PrtStringIds.prt_time_initial)
        getBinding().durationTextview.text = getString(PrtStringIds.prt_time_initial)

        stopTicker()
    }

    private fun saveKickSession() {
        // A session with no taps is neither stored nor added to the list.
        if (kickCount == 0) return

        val now = Calendar.getInstance().timeInMillis
        // Example: a start at 10:00:00 and a stop at 10:05:30 give an elapsed value of 330000 ms.
        val elapsed = now - startTime

        // A null stored list is treated as empty.
        val currentList = PrtSharedPrefUtils.kickCounters ?: mutableListOf()
        val session = PrtKick(startTime, kickCount, elapsed)
        // Inserting at index 0 keeps the newest session first, and the adapter receives the same
        // position so the list and storage stay in the same order.
        currentList.add(0, session)
        // Writes a new ArrayList built from the updated list.
        PrtSharedPrefUtils.kickCounters = ArrayList(currentList)

        kickAdapter.addData(0, session)
        getBinding().kickRecyclerView.scrollToPosition(0)
    }

    private fun incrementKickCount() {
        kickCount++
        getBinding().kickNumberTextview.text = kickCount.toString()
    }

    private fun reloadKicks() {
        // Replaces the adapter contents with the stored list. This runs on view creation and after
        // the options dialog confirms.
        kickAdapter.setData(PrtSharedPrefUtils.kickCounters)
    }

    private fun showKickOptions(data: PrtKick) {
        KickOptionsDialog(requireActivity(), data, object : ConfirmCallback {
            override fun onConfirm() {
                reloadKicks()
            }
        }).show()
    }
}
