/*
 * Opens the settings tab of the pregnancy tracker with a last period 100 days back and
 * notifications on. It then checks three rows: the notification toggle writes its preference, the
 * change-date row opens the input dialog filled from the saved last period, and the birth-type row
 * opens a list whose rows expand.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.activities.PregnancyTrackerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import prefs.PrefsHolder
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PrtSettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PrefsHolder.instance!!.prefs!!


    @Test
    fun settingsToggleNotificationChangeDatesAndOpenBirthTypes() {
        val lmp = System.currentTimeMillis() - 100 * 86_400_000L
        // commit writes synchronously, so the activity built next reads these values.
        prefs.edit().putLong("prt_start_day_last_period_in_ms_key", lmp).putBoolean("prt_notification_enable_key", true).commit()
        val a = Robolectric.buildActivity(PregnancyTrackerActivity::class.java).setup().get()
        a.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.nav_prt_settings
        idle()

        click(a.findViewById(R.id.notification_layout))
        // The read defaults to true, so a false result shows the toggle stored its change.
        assertFalse(prefs.getBoolean("prt_notification_enable_key", true))

        click(a.findViewById(R.id.change_birthday_layout))
        val input = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The dialog shows the saved last period as dd.MM.yyyy.
        assertEquals(SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(lmp),
            input.findViewById<TextView>(R.id.txtStartDayLastPeriod).text.toString())
        input.dismiss()

        click(a.findViewById(R.id.birth_type_layout))
        val list = a.findViewById<RecyclerView>(R.id.recyclerview_birth_type)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // The birth-type list has seven rows.
        assertEquals(7, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(app.getString(R.string.prt_vaginal_delivery), row.findViewById<TextView>(R.id.textview_title).text)
        row.performClick(); idle()
        // A second layout pass lets the clicked row show its new state before it is checked.
        list.layout(0, 0, 1000, 4000)
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.recyclerview_info_list).visibility == View.VISIBLE)
    }
}
