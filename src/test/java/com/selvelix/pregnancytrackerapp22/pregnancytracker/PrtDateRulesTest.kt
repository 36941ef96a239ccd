/*
 * Checks the week, day and due-date rules of the pregnancy tracker. Each test seeds or clears the
 * last-period key in PrefsHolder's preferences, builds PregnancyTrackerActivity and reads back the
 * home screen or the date input dialog. Dates are computed relative to today, so the expected
 * texts use the same dd.MM.yyyy format as the screen.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker

import android.app.AlertDialog
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.activities.PregnancyTrackerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import prefs.PrefsHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Week, day and due-date rules of the home screen and the date input, at their boundaries. */
@RunWith(RobolectricTestRunner::class)
class PrtDateRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are the app's shared preferences; the tests write the keys the activity reads when it
     * starts.
     */
    private val prefs = PrefsHolder.instance!!.prefs!!

    private fun day(offset: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }
    private fun text(offset: Int) = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(day(offset).time)

    private fun home(daysSinceLastPeriod: Int): PregnancyTrackerActivity {
        // Stores one minute earlier than whole days, so the day count cannot drop at the boundary
        // while the test runs.
        prefs.edit().putLong("prt_start_day_last_period_in_ms_key", day(-daysSinceLastPeriod).timeInMillis - 60_000).commit()
        val a = Robolectric.buildActivity(PregnancyTrackerActivity::class.java).setup().get()
        val pager = a.findViewById<ViewPager2>(R.id.viewPagerContainer)
        // Polls up to 50 times, each time sleeping 20 ms of real time and idling the looper, until
        // the pager has an adapter.
        repeat(50) { if (pager.adapter == null) { Thread.sleep(20); idle() } }
        return a
    }

    @Test
    fun weekPageAndTextsFromDayZeroToPastWeekForty() {
        // days since the last period -> pager page, week/day text, days left
        val cases = listOf(
            Triple(0, 0, app.getString(R.string.prt_week_day_allday, 0L, 0L, 0L)),
            Triple(70, 9, app.getString(R.string.prt_week_allday, 10L, 70L)),
            Triple(283, 40, app.getString(R.string.prt_week_day_allday, 40L, 3L, 283L)),
            Triple(300, 41, app.getString(R.string.prt_week_day_allday, 42L, 6L, 300L)),
        )
        // 70 days is exactly 10 weeks, shown with the week-only string on page 9. 283 days is 40
        // weeks 3 days on page 40. 300 days, 42 weeks 6 days, is expected on page 41.
        for ((days, page, weekText) in cases) {
            val a = home(days)
            assertEquals("page at day $days", page, a.findViewById<ViewPager2>(R.id.viewPagerContainer).currentItem)
            assertEquals(weekText, a.findViewById<TextView>(R.id.week_day_text).text)
            // Days left is 280 minus the days passed, so at 300 days it is expected as -20, with a
            // date 20 days ago.
            assertEquals(app.getString(R.string.prt_days_left, 280 - days, text(280 - days)),
                a.findViewById<TextView>(R.id.day_left_text).text)
        }
    }

    @Test
    fun aLabourDateInThePastGivesTheOtherDatesBeforeIt() {
        // With no saved last period, the activity opens the date input dialog itself.
        prefs.edit().remove("prt_start_day_last_period_in_ms_key").commit()
        Robolectric.buildActivity(PregnancyTrackerActivity::class.java).setup()
        idle()
        val input = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        click(input.findViewById(R.id.dateOfLaborLayout))
        val picker = ShadowDialog.getLatestDialog()
        val labour = day(-10)
        // Sets the picker to ten days ago before confirming.
        picker.findViewById<DatePicker>(R.id.date_picker).updateDate(labour.get(Calendar.YEAR), labour.get(Calendar.MONTH), labour.get(Calendar.DAY_OF_MONTH))
        click(picker.findViewById(R.id.select_button))
        assertEquals(text(-10), input.findViewById<TextView>(R.id.txtDateOfLabor).text)
        // The last period is 280 days before labour (-290), and conception is 14 days after the
        // last period (-276).
        assertEquals(text(-290), input.findViewById<TextView>(R.id.txtStartDayLastPeriod).text)
        assertEquals(text(-276), input.findViewById<TextView>(R.id.txtDateOfConception).text)
    }
}
