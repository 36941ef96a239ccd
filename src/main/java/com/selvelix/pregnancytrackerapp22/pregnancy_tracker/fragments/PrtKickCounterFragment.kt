package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import af.KickOptionsDialog
import cf.ConfirmCallback
import com.selvelix.pregnancytrackerapp22.apputils.ItemClickListener
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.models.PrtKick
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.utilities.PrtSharedPrefUtils
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.utilities.PrtTimeUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import ue.PrtStringIds
import we.KickAdapter
import ze.PrtKickCounterBinding

/**
 * Times a kick-counting session and stores it with the newest session first.
 */
class PrtKickCounterFragment : Fragment() {
    private var binding: PrtKickCounterBinding? = null

    private fun getBinding() = binding!!

    private var isCounting = false
    /**
     * The first session starts at 1. stopCounting resets this to 0, so later sessions start at 0.
     */
    private var kickCount = 1
    private var startTime = 0L

    private lateinit var kickAdapter: KickAdapter
    private lateinit var m_Handler: Handler

    /**
     * Runs once per second while counting: it refreshes the elapsed text, then schedules itself
     * again.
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

        getBinding().startButton.setOnClickListener { startCounting() }
        getBinding().tapButton.setOnClickListener { incrementKickCount() }
        // A long press ends the session and saves it.
        getBinding().tapButton.setOnLongClickListener {
            stopCounting()
            false
        }

        kickAdapter = KickAdapter(mutableListOf(), object : ItemClickListener {
            override fun onItemClick(itemView: View?, position: Int) {
                // Negative positions, such as RecyclerView.NO_POSITION, are ignored.
                if (position < 0) return
                val kick = kickAdapter.getItem(position) ?: return
                showKickOptions(kick)
            }
        })

        getBinding().recycler.layoutManager = LinearLayoutManager(requireContext())
        getBinding().recycler.setHasFixedSize(true)
        getBinding().recycler.adapter = kickAdapter

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must exist before any ticker call. onDestroyView and stopCounting both use it.
        m_Handler = Handler(Looper.getMainLooper())
        reloadKicks()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Removes the pending tick so it never runs after the binding is cleared.
        stopTicker()
    }

    @Synchronized
    private fun restartTicker() {
        // Removing before posting keeps at most one tick queued, even if a restart comes while a
        // tick is pending.
        m_Handler.removeCallbacks(tickRunnable)
        m_Handler.postDelayed(tickRunnable, 1000L)
    }

    private fun startCounting() {
        isCounting = true
        getBinding().startButton.visibility = View.GONE
        getBinding().tapButton.visibility = View.VISIBLE
        getBinding().statusText.text = getString(PrtStringIds.prt_long_click_to_stop)

        startTime = Calendar.getInstance().timeInMillis
        getBinding().countText.text = kickCount.toString()
        // hh gives a 12-hour clock with no AM/PM marker.
        getBinding().timeText.text =
            SimpleDateFormat("hh:mm", Locale.getDefault()).format(startTime)

        updateElapsedTime()
        restartTicker()
    }

    private fun stopTicker() {
        m_Handler.removeCallbacks(tickRunnable)
    }

    private fun updateElapsedTime() {
        val now = Calendar.getInstance().timeInMillis
        val elapsed = now - startTime
        getBinding().elapsedText.text = PrtTimeUtils.formatElapsed(elapsed)
    }

    private fun stopCounting() {
        isCounting = false
        getBinding().tapButton.visibility = View.GONE
        getBinding().startButton.visibility = View.VISIBLE
        getBinding().statusText.text = getString(PrtStringIds.prt_start_your_time_to_tap)

        saveKickSession()

        kickCount = 0
        getBinding().timeText.text = getString(PrtStringIds.prt_time_initial)
        getBinding().elapsedText.text = getString(PrtStringIds.prt_time_initial)

        stopTicker()
    }

    private fun saveKickSession() {
        // Sessions with zero kicks are not saved.
        if (kickCount == 0) return

        val now = Calendar.getInstance().timeInMillis
        // Example: a session started at 10:00:00 and stopped at 10:05:30 stores 330000 ms.
        val elapsed = now - startTime

        val currentList = PrtSharedPrefUtils.kickCounters ?: mutableListOf()
        val session = PrtKick(startTime, kickCount, elapsed)
        // The newest session goes at index 0. The adapter inserts at 0 too, so the list and the
        // stored order match.
        currentList.add(0, session)
        PrtSharedPrefUtils.kickCounters = ArrayList(currentList)

        kickAdapter.insertItem(0, session)
        getBinding().recycler.scrollToPosition(0)
    }

    private fun incrementKickCount() {
        kickCount++
        getBinding().countText.text = kickCount.toString()
    }

    private fun reloadKicks() {
        kickAdapter.setItems(PrtSharedPrefUtils.kickCounters)
    }

    private fun showKickOptions(data: PrtKick) {
        KickOptionsDialog(requireActivity(), data, object : ConfirmCallback {
            override fun onConfirm() {
                // Reloads the stored list after the dialog confirms, so changes made by the dialog
                // are shown.
                reloadKicks()
            }
        }).show()
    }
}
