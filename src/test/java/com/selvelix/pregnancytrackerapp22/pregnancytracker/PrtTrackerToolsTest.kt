/*
 * Drives the pregnancy tracker's four tools through a Robolectric PregnancyTrackerActivity and
 * checks what PrtSharedPrefUtils stores after each tap. openTool sets the last period 100 days
 * back, switches to the tracker tab and opens one tile. rows lays a list out so its view holders
 * can be reached. Each test then adds, edits or deletes through the list rows and the dialogs they
 * open, and compares the stored lists, which outlive one activity instance, as the to-do test
 * shows by reopening.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.activities.PregnancyTrackerActivity
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import prefs.PrefsHolder
import com.github.mikephil.charting.charts.LineChart
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtWeight
import utils.DurationFormatter

@RunWith(RobolectricTestRunner::class)
class PrtTrackerToolsTest {
    /**
     * Shared preferences from the PrefsHolder singleton; the double !! makes the test class fail
     * on construction if either the holder or its prefs is not set up.
     */
    private val prefs = PrefsHolder.instance!!.prefs!!

    /**
     * The last-period date is written with commit() before the activity is built, so the tracker
     * reads it on creation: 100 × 86,400,000 ms is 100 days, which the weight test reads as week
     * 15 (100 / 7 ≈ 14.3, so the 15th week).
     */
    private fun openTool(tileId: Int): PregnancyTrackerActivity {
        prefs.edit().putLong("prt_start_day_last_period_in_ms_key", System.currentTimeMillis() - 100 * 86_400_000L).commit()
        val a = Robolectric.buildActivity(PregnancyTrackerActivity::class.java).setup().get()
        // Selecting the item by id goes through the bottom navigation's listener like a user tap;
        // idle() lets the tab settle before its tile is looked up and clicked.
        a.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.nav_prt_tracker
        idle()
        click(a.findViewById(tileId))
        return a
    }

    /**
     * findViewHolderForAdapterPosition returns null on a list that was never laid out, so the list
     * is measured and laid out at 1000 × 4000 px, tall enough to bind every row these tests add.
     */
    private fun rows(a: PregnancyTrackerActivity, id: Int): RecyclerView =
        a.findViewById<RecyclerView>(id).apply { measure(0, 0); layout(0, 0, 1000, 4000) }

    @Test
    fun kickSessionsAreSavedNewestFirstAndEdited() {
        val a = openTool(R.id.kick_counter_layout)
        // Two sessions of 3 and 5 kicks: a click on start, one click per kick, then a long click
        // that ends and saves the session.
        for (session in listOf(3, 5)) {
            a.findViewById<View>(R.id.kick_start_layout).performClick()
            repeat(session) { a.findViewById<View>(R.id.kick_info_layout).performClick() }
            assertEquals("$session", a.findViewById<TextView>(R.id.kick_number_textview).text)
            a.findViewById<View>(R.id.kick_info_layout).performLongClick()
        }
        // The later session comes first in the stored list.
        assertEquals(listOf(5, 3), PrtSharedPrefUtils.kickCounters.map { it.kickNumber })
        val list = rows(a, R.id.kick_recyclerView)
        assertEquals(2, list.adapter!!.itemCount)

        // Row 0 is the newest session (5 kicks); its edit dialog replaces the count with 7, giving
        // [7, 3].
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.edit_layout).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.kick_number_edittext).setText("7")
        click(dialog.findViewById<Button>(R.id.update_button))
        assertEquals(listOf(7, 3), PrtSharedPrefUtils.kickCounters.map { it.kickNumber })
        // The list is laid out again after the update, since the earlier holders may have been
        // rebound; row 1 is now the 3-kick session, which its dialog deletes.
        rows(a, R.id.kick_recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.edit_layout).performClick()
        idle()
        click(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.delete_button))
        assertEquals(listOf(7), PrtSharedPrefUtils.kickCounters.map { it.kickNumber })

        // Ended by the finger's long press, a session leaves no kick from the release to the next one.
        a.findViewById<View>(R.id.kick_start_layout).performClick()
        a.findViewById<View>(R.id.kick_info_layout).performClick()
        val info = a.findViewById<View>(R.id.kick_info_layout)
        // A real touch is dispatched here: down, then the main looper runs one second on so the
        // long press fires, then up with the same down time.
        val down = SystemClock.uptimeMillis()
        info.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        info.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0))
        idle()
        // The single click counted 1 and the release after the long press added nothing, so the
        // new session is stored as 1 ahead of the 7.
        assertEquals(listOf(1, 7), PrtSharedPrefUtils.kickCounters.map { it.kickNumber })
        a.findViewById<View>(R.id.kick_start_layout).performClick()
        // A new session starts its count again from 0.
        assertEquals("0", a.findViewById<TextView>(R.id.kick_number_textview).text)
    }

    @Test
    fun contractionsAreTimedListedWithTheirIntervalAndDeleted() {
        val a = openTool(R.id.contraction_timer_layout)
        val record = a.findViewById<Button>(R.id.record_button)
        // Four presses of the record button give two stored contractions, so each takes a start
        // press and a stop press.
        repeat(4) { record.performClick(); idle() }

        // The stored list is newest first: saved[0] is the later contraction, which is also row 0
        // of the list.
        val saved = PrtSharedPrefUtils.getContractionTimers()
        assertEquals(2, saved.size)
        val list = rows(a, R.id.contraction_recyclerView)
        val newest = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The interval runs from the older start to the newer start.
        assertEquals(DurationFormatter.formatDuration(saved[0].dateInMs_1 - saved[1].dateInMs_1),
            newest.findViewById<TextView>(R.id.interval_textview).text)

        // Deletion goes through the confirm dialog's button; both the stored list and the adapter
        // drop to one entry.
        newest.findViewById<View>(R.id.delete_layout).performClick(); idle()
        click(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.delete_button))
        assertEquals(1, PrtSharedPrefUtils.getContractionTimers().size)
        assertEquals(1, rows(a, R.id.contraction_recyclerView).adapter!!.itemCount)
    }

    @Test
    fun todoItemsAreTickedKeptAndAFinishedSectionShowsDone() {
        openTool(R.id.kick_counter_layout) // the home tab seeded the lists from the arrays
        // A second activity is built after the first has seeded the lists, and is switched to the
        // to-do tab.
        val a = Robolectric.buildActivity(PregnancyTrackerActivity::class.java).setup().get()
        a.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.nav_prt_todo
        idle()
        val list = rows(a, R.id.recyclerViewFirstTrimester)
        // The first-trimester list has one row per entry of its string array.
        val size = list.adapter!!.itemCount
        assertEquals(a.resources.getStringArray(R.array.prt_first_trimester_list_array).size, size)
        // Each row is fetched from a freshly laid-out list, since a click can rebind the rows;
        // clicking a row toggles its tick.
        for (i in 0 until size) rows(a, R.id.recyclerViewFirstTrimester).findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        assertEquals(List(size) { true }, PrtSharedPrefUtils.firstTrimester.map { it.selected })
        val header = a.findViewById<View>(R.id.first_trimester_layout)
        // With every item ticked the section header takes the all-done background; unticking row 0
        // switches it back to the plain one.
        assertEquals(R.drawable.prt_bg_round_trimester_all_done, shadowOf(header.background).createdFromResId)
        rows(a, R.id.recyclerViewFirstTrimester).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(R.drawable.prt_bg_round_trimester, shadowOf(header.background).createdFromResId)

        // Clicking the header collapses the section by hiding its list.
        click(header)
        assertEquals(View.GONE, a.findViewById<View>(R.id.recyclerViewFirstTrimester).visibility)
        // Reopened, the ticks are kept.
        val b = Robolectric.buildActivity(PregnancyTrackerActivity::class.java).setup().get()
        b.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.nav_prt_todo
        idle()
        // Only row 0 was unticked, so the reopened tab reads false for it and true for every other
        // row.
        assertEquals(List(size) { it > 0 }, PrtSharedPrefUtils.firstTrimester.map { it.selected })
    }

    @Test
    fun weightsGetGainWeekAndChartEntriesAndAreEditedOrDeleted() {
        // Seeds one weight of 60 dated yesterday, with no gain and week 15, before the tool opens
        // so it reads this entry.
        val yesterday = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, -1) }.timeInMillis
        // The TreeSet is ordered by WeightComparator; the stored list comes back oldest first, as
        // the assertions below show.
        PrtSharedPrefUtils.PrtPrefs.setWeightTracker(java.util.TreeSet(ro.WeightComparator()).apply {
            add(PrtWeight(yesterday, 60f, 0f, 15))
        })
        val a = openTool(R.id.weight_tracker_layout)
        // A lone separator is no number: nothing is added.
        a.findViewById<EditText>(R.id.weight_edittext).setText(".")
        click(a.findViewById(R.id.add_button))
        assertEquals(1, PrtSharedPrefUtils.PrtPrefs.getWeightTracker().size)
        // A valid entry is added for today; its gain is taken against the previous entry, 61.5 −
        // 60 = 1.5, and its week from the 100-day pregnancy set in openTool.
        a.findViewById<EditText>(R.id.weight_edittext).setText("61.5")
        click(a.findViewById(R.id.add_button))

        val saved = PrtSharedPrefUtils.PrtPrefs.getWeightTracker().toList()
        assertEquals(listOf(60f, 61.5f), saved.map { it.weight })
        assertEquals(1.5f, saved[1].gain)
        assertEquals(15, saved[1].weekNumber) // 100 days -> week 15
        val chart = a.findViewById<LineChart>(R.id.line_chart)
        // The chart plots each entry at its index on x and its weight on y.
        assertEquals(listOf(0f to 60f, 1f to 61.5f), chart.data!!.dataSets[0].entries.map { it.x to it.y })

        // Editing the newest row (row 1) to 62 recomputes its gain against 60, giving 2.
        rows(a, R.id.weight_recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.edit_layout).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.weight_edittext).setText("62")
        click(dialog.findViewById(R.id.update_button))
        assertEquals(2f, PrtSharedPrefUtils.PrtPrefs.getWeightTracker().last().gain)

        // Deleting row 0, the 60 entry, takes a press on delete in the latest dialog twice before
        // the entry is gone.
        rows(a, R.id.weight_recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.edit_layout).performClick()
        idle()
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete_button))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete_button))
        assertEquals(listOf(62f), PrtSharedPrefUtils.PrtPrefs.getWeightTracker().map { it.weight })
        // The entry now first has no gain.
        assertEquals(a.getString(R.string.prt_weight_kg, "0.00"), rows(a, R.id.weight_recyclerView)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.gain_textview).text.toString())
        // With one entry left the chart holds no data at all.
        assertEquals(null, chart.data)
    }
}
