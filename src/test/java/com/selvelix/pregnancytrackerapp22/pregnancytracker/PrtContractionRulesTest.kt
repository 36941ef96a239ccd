/*
 * Binds PrtContractionAdapter rows directly and reads their texts. It checks how the duration,
 * interval and time strings are built from the start and end millis of PrtContraction items kept
 * newest first.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters.PrtContractionAdapter
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtContraction
import listeners.ItemClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PrtContractionRulesTest {

    /**
     * Gives a local-time instant on a fixed day of May at the given hour, minute and second, with
     * millis zeroed.
     */
    private fun at(day: Int, h: Int, m: Int, s: Int): Long =
        Calendar.getInstance().apply { set(2024, Calendar.MAY, day, h, m, s); set(Calendar.MILLISECOND, 0) }.timeInMillis

    private fun row(adapter: PrtContractionAdapter, position: Int): Pair<String, String> {
        // Creates a fresh holder per call, with a FrameLayout as parent, so each binding is read
        // on its own.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, position)
        val v = holder.itemView
        return v.findViewById<TextView>(R.id.duration_textview).text.toString() to
            v.findViewById<TextView>(R.id.interval_textview).text.toString()
    }

    @Test
    fun rowsShowDurationAndTheIntervalToTheNextContractionOfTheSameDay() {
        // Newest first, as the timer stores them.
        val list = mutableListOf(
            PrtContraction(at(3, 10, 20, 0), at(3, 10, 21, 15)),
            PrtContraction(at(3, 10, 15, 0), at(3, 10, 16, 0)),
            PrtContraction(at(2, 23, 0, 0), at(2, 23, 0, 30)),
        )
        // The click listener does nothing; only binding is under test.
        val adapter = PrtContractionAdapter(list, object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {}
        })
        // Duration is end minus start as mm:ss, so 10:20:00 to 10:21:15 gives 01:15. The interval
        // runs from the next row's start, 10:15, to this row's start, 10:20, giving 05:00.
        assertEquals("01:15" to "05:00", row(adapter, 0))
        // The next one is on another day: no interval; the last row has none either.
        assertEquals("01:00" to "", row(adapter, 1))
        assertEquals("00:30" to "", row(adapter, 2))
        // Times read on the 24-hour clock.
        val late = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0).also { adapter.onBindViewHolder(it, 2) }
        // Start and end times are joined by a line break.
        assertEquals("23:00:00\n23:00:30", late.itemView.findViewById<TextView>(R.id.time_textview).text.toString())
    }
}
