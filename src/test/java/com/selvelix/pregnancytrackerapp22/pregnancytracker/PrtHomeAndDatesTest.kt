/*
 * Runs the pregnancy tracker home with a saved last period and checks its counters, progress, week
 * page and page controls. It then drives the date input from an empty state, through the
 * gestational-age picker, to the saved dates. Both tests use the shared idle and click helpers,
 * and use waitForPager to wait until the pager adapter appears.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker

import android.app.AlertDialog
import android.view.View
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.activities.PregnancyTrackerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/**
 * One day in milliseconds.
 */
private const val DAY = 86_400_000L

@RunWith(RobolectricTestRunner::class)
class PrtHomeAndDatesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PrefsHolder.instance!!.prefs!!


    /**
     * Returns today shifted by the given days, formatted as the screen shows dates.
     */
    private fun dateIn(days: Int): String {
        val c = Calendar.getInstance(); c.add(Calendar.DAY_OF_MONTH, days)
        return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(c.time)
    }

    private fun waitForPager(a: PregnancyTrackerActivity): ViewPager2 {
        val pager = a.findViewById<ViewPager2>(R.id.viewPagerContainer)
        // Polls up to 50 times, sleeping 20 ms of real time and idling the looper each time, until
        // the adapter is set; a final idle lets the page settle.
        repeat(50) { if (pager.adapter == null) { Thread.sleep(20); idle() } }
        idle()
        return pager
    }

    @Test
    fun homeShowsTheWeekOfTheSavedLastPeriodAndItsPage() {
        // 10 weeks and 3 days ago -> week 11, 207 days left
        prefs.edit().putLong("prt_start_day_last_period_in_ms_key", System.currentTimeMillis() - 73 * DAY - 60_000).commit()
        val a = Robolectric.buildActivity(PregnancyTrackerActivity::class.java).setup().get()
        val pager = waitForPager(a)

        // 280 - 73 = 207 days left.
        assertEquals(app.getString(R.string.prt_days_left, 207, dateIn(207)), a.findViewById<TextView>(R.id.day_left_text).text)
        // 73 days is 10 weeks 3 days, 73 days in all.
        assertEquals(app.getString(R.string.prt_week_day_allday, 10L, 3L, 73L), a.findViewById<TextView>(R.id.week_day_text).text)
        assertEquals(24, a.findViewById<ProgressBar>(R.id.progress_bar).progress)
        // Page 10 is week 11, since pages count week 1 as page 0.
        assertEquals(10, pager.currentItem)

        // The week page: mother tab, read more, then next week.
        val home = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_pregnancy_tracker)!!.childFragmentManager.fragments[0]
        // ViewPager2's FragmentStateAdapter tags each page fragment with "f" plus its item id,
        // here position 10.
        val page = home.childFragmentManager.findFragmentByTag("f10")!!.requireView()
        assertEquals("Week 11", page.findViewById<TextView>(R.id.week_number_text).text)
        click(page.findViewById(R.id.mother_layout))
        // Selecting the mother tab shows its indicator and hides the advice one.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.mother_selected_view).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.advice_selected_view).visibility)
        click(page.findViewById(R.id.description_right_layout))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Read more opens a dialog titled with the tab and the week.
        assertEquals("Mother at week 11", dialog.findViewById<TextView>(R.id.title_textview).text)
        dialog.dismiss()
        click(page.findViewById(R.id.next_layout))
        // Next moves the pager on by one page.
        assertEquals(11, pager.currentItem)
    }

    @Test
    fun gestationalAgeInputDerivesTheDatesAndContinueSavesThem() {
        // Removing the key makes the activity ask for dates.
        prefs.edit().remove("prt_start_day_last_period_in_ms_key").commit()
        val a = Robolectric.buildActivity(PregnancyTrackerActivity::class.java).setup().get()
        idle()
        val input = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        click(input.findViewById(R.id.gestationalAgeLayout))
        val ga = ShadowDialog.getLatestDialog()
        // 10 weeks 3 days, the same 73 days as in the home test.
        ga.findViewById<NumberPicker>(R.id.week_number_picker).value = 10
        ga.findViewById<NumberPicker>(R.id.day_number_picker).value = 3
        click(ga.findViewById(R.id.select_button))
        // The last period is 73 days back, conception 14 days after it, and labour 280 days after
        // it.
        assertEquals(dateIn(-73), input.findViewById<TextView>(R.id.txtStartDayLastPeriod).text)
        assertEquals(dateIn(-73 + 14), input.findViewById<TextView>(R.id.txtDateOfConception).text)
        assertEquals(dateIn(-73 + 280), input.findViewById<TextView>(R.id.txtDateOfLabor).text)

        assertEquals("Continue", input.findViewById<TextView>(R.id.btnContinue).text)
        click(input.findViewById(R.id.btnContinue))
        val lmp = prefs.getLong("prt_start_day_last_period_in_ms_key", 0)
        // Labour minus last period is measured in days, allowing 0.05 of a day.
        assertEquals(280.0, (prefs.getLong("prt_date_of_labor_in_ms_key", 0) - lmp) / DAY.toDouble(), 0.05)
        // Saving also schedules at least one alarm.
        assertTrue(shadowOf(app.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms.isNotEmpty())
        // Home then opens on page 10, week 11.
        assertEquals(10, waitForPager(a).currentItem)
    }
}
