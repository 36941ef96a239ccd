/*
 * Collects three pregnancy dates (start of last period, date of labor, date of conception) in a
 * full-screen sheet and keeps them consistent with each other. show() builds the AlertDialog,
 * binds the text views, loads saved values from preferences and attaches a click listener to each
 * row. Each date listener stores the picked time and fills any date still at 0 from fixed offsets
 * of 14 and 280 days from the last period. It then calls updateDates, which rewrites all four
 * texts and recomputes gestationalAge. The lateinit views are assigned only in show(), so every
 * listener depends on show() having run first.
 */
package dialogs

import android.app.AlertDialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.effects.setScaleClick
import app.ui.effects.EdgeToEdgeHelper
import app.callbacks.TabCallback
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PregnancyUtils
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import prefs.PrefsHolder
import listeners.SharedClickListener
import po.DateSelectListener
import ro.DateFormats
import common.FragmentUtils
import java.util.Calendar

class StartInputDialog(
    val activity: FragmentActivity,
    val callback: TabCallback
) {

    /**
     * 0 marks a date as not set; the listeners fill only fields that are still 0, so a date chosen
     * earlier is never replaced by a derived one.
     */
    var lastPeriodMs = 0L
    var conceptionMs = 0L
    var laborMs = 0L

    /**
     * Reset to the current time in show() and replaced by updateDates; nothing in this class reads
     * them.
     */
    var lastPeriodCalendar: Calendar? = null
    var laborCalendar: Calendar? = null
    var conceptionCalendar: Calendar? = null

    /**
     * Holds the value returned by PregnancyUtils.setWeekAndDayText for the current last period
     * date.
     */
    var gestationalAge = 0L

    /**
     * Assigned in show() after the dialog is shown; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var textLastPeriod: TextView
    lateinit var textLabor: TextView
    lateinit var textGestationalAge: TextView
    lateinit var textConception: TextView
    lateinit var gestationalAgeArrow: ImageView
    lateinit var gestationalAgeRow: View

    /**
     * Called whenever a last period date becomes known, whether picked, derived or loaded from
     * preferences.
     */
    fun disableGestationalAge() {
        gestationalAgeArrow.visibility = View.GONE
        gestationalAgeRow.isEnabled = false
    }

    companion object {
        /**
         * Formats lastPeriodMs and laborMs directly with DateFormats.dateFormat, while conception
         * and gestational age go through PregnancyUtils, whose return values are stored on the
         * dialog. It does not check for 0, and each listener sets all three times before calling
         * it.
         */
        @JvmStatic
        fun updateDates(
            dialog: StartInputDialog,
            lastPeriodText: TextView,
            laborText: TextView,
            conceptionText: TextView,
            gestationalText: TextView
        ) {
            val lastPeriodMs = dialog.lastPeriodMs
            val lastPeriod = Calendar.getInstance()
            lastPeriod.timeInMillis = lastPeriodMs
            val dateFormat = DateFormats.dateFormat
            lastPeriodText.text = dateFormat.format(lastPeriodMs)
            dialog.lastPeriodCalendar = lastPeriod
            val laborMs = dialog.laborMs
            val labor = Calendar.getInstance()
            labor.timeInMillis = laborMs
            laborText.text = dateFormat.format(laborMs)
            dialog.laborCalendar = labor
            dialog.conceptionCalendar   = PregnancyUtils.setDateText(conceptionText,   dialog.conceptionMs)
            dialog.gestationalAge       = PregnancyUtils.setWeekAndDayText(
                dialog.activity, gestationalText, dialog.lastPeriodMs
            )
        }
    }

    // Conception defaults to 14 days after the last period, labor to 280 days after it.
    class LastPeriodListener(val dialog: StartInputDialog) : DateSelectListener {
        /**
         * Example: picking T with nothing set yet gives conception T + 14 days and labor T + 280
         * days; a later pick keeps both, since they are no longer 0.
         */
        override fun onDateSelected(timeInMillis: Long) {
            dialog.lastPeriodMs = timeInMillis
            if (dialog.conceptionMs == 0L) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timeInMillis
                calendar.add(Calendar.DAY_OF_MONTH, 14)
                dialog.conceptionMs = calendar.timeInMillis
            }
            if (dialog.laborMs == 0L) {
                val calendar = Calendar.getInstance()
                // Days are added on a Calendar rather than as a fixed number of milliseconds, so
                // the time of day stays the same across a daylight saving change.
                calendar.timeInMillis = dialog.lastPeriodMs
                calendar.add(Calendar.DAY_OF_MONTH, 280)
                dialog.laborMs = calendar.timeInMillis
            }
            dialog.disableGestationalAge()
            updateDates(dialog, dialog.textLastPeriod, dialog.textLabor,
                dialog.textConception, dialog.textGestationalAge)
        }
    }

    class LabourDateListener(val dialog: StartInputDialog) : DateSelectListener {
        override fun onDateSelected(timeInMillis: Long) {
            dialog.laborMs = timeInMillis
            // Works backwards: a labor date L with nothing else set gives last period L − 280 days
            // and then conception L − 266 days, because conception is counted from the last
            // period.
            if (dialog.lastPeriodMs == 0L) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timeInMillis
                calendar.add(Calendar.DAY_OF_MONTH, -280)
                dialog.lastPeriodMs = calendar.timeInMillis
                dialog.disableGestationalAge()
            }
            if (dialog.conceptionMs == 0L) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = dialog.lastPeriodMs
                calendar.add(Calendar.DAY_OF_MONTH, 14)
                dialog.conceptionMs = calendar.timeInMillis
            }
            updateDates(dialog, dialog.textLastPeriod, dialog.textLabor,
                dialog.textConception, dialog.textGestationalAge)
        }
    }

    class ConceptionDateListener(val dialog: StartInputDialog) : DateSelectListener {
        override fun onDateSelected(timeInMillis: Long) {
            // A conception date C with nothing else set gives last period C − 14 days and then
            // labor C + 266 days.
            dialog.conceptionMs = timeInMillis
            if (dialog.lastPeriodMs == 0L) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timeInMillis
                calendar.add(Calendar.DAY_OF_MONTH, -14)
                dialog.lastPeriodMs = calendar.timeInMillis
                dialog.disableGestationalAge()
            }
            if (dialog.laborMs == 0L) {
                val calendar = Calendar.getInstance()
                // Labor is counted from lastPeriodMs, not from the picked conception, so a last
                // period that was already set decides it.
                calendar.timeInMillis = dialog.lastPeriodMs
                calendar.add(Calendar.DAY_OF_MONTH, 280)
                dialog.laborMs = calendar.timeInMillis
            }
            updateDates(dialog, dialog.textLastPeriod, dialog.textLabor,
                dialog.textConception, dialog.textGestationalAge)
        }
    }

    fun show() {
        // Nothing is built when the activity is unavailable, so the lateinit views stay
        // unassigned.
        if (FragmentUtils.isUnavailable(activity)) return

        // The full-screen style together with the MATCH_PARENT size and bottom gravity makes the
        // dialog fill the screen from the bottom edge.
        val builder = AlertDialog.Builder(activity, R.style.FullScreenDialogStyle)
        val inflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.prt_dialog_start_input, null)
        builder.setView(view)

        val dialog = builder.create()
        val window = dialog.window
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setGravity(Gravity.BOTTOM)
        }
        dialog.show()
        val buttonLayout = view.findViewById<View>(R.id.button_layout)
        if (window != null) {
            // Posted to the decor view, so the insets listener is attached on a later pass of the
            // main thread, after show() has begun laying out the window.
            window.decorView?.post { EdgeToEdgeHelper.applyInsetsListener(buttonLayout, false, true) }
        }
        dialog.setOnDismissListener(SheetDismissListener(this))

        textLastPeriod       = view.findViewById(R.id.txtStartDayLastPeriod)
        textLabor            = view.findViewById(R.id.txtDateOfLabor)
        textGestationalAge   = view.findViewById(R.id.txtGestationalAge)
        textConception       = view.findViewById(R.id.txtDateOfConception)
        gestationalAgeArrow  = view.findViewById(R.id.imgGestationalAgeRight)

        val lastPeriodRow  = view.findViewById<View>(R.id.startDayLastPeriodLayout)
        val laborRow       = view.findViewById<View>(R.id.dateOfLaborLayout)
        val conceptionRow  = view.findViewById<View>(R.id.dateOfConceptionLayout)
        gestationalAgeRow  = view.findViewById(R.id.gestationalAgeLayout)

        textLastPeriod.requestFocus()

        // The calendars start at the current time and change only when saved dates are shown or a
        // listener runs.
        lastPeriodCalendar = Calendar.getInstance()
        laborCalendar      = Calendar.getInstance()
        conceptionCalendar = Calendar.getInstance()

        lastPeriodMs = PrtSharedPrefUtils.getLastPeriodStartMs()
        // The !! throws when PrefsHolder has no instance or no prefs; a missing key reads as 0,
        // meaning not set.
        conceptionMs = PrefsHolder.instance?.prefs!!.getLong("prt_date_of_conception_in_ms_key", 0L)
        laborMs      = PrefsHolder.instance?.prefs!!.getLong("prt_date_of_labor_in_ms_key", 0L)

        // Saved dates are shown only when a last period was stored; otherwise the texts are left
        // as inflated and the age row stays enabled.
        if (lastPeriodMs > 0L) {
            val lastPeriod = Calendar.getInstance()
            lastPeriod.timeInMillis = lastPeriodMs
            val dateFormat = DateFormats.dateFormat
            textLastPeriod.text = dateFormat.format(lastPeriodMs)
            lastPeriodCalendar = lastPeriod
            val labor = Calendar.getInstance()
            labor.timeInMillis = laborMs
            textLabor.text = dateFormat.format(laborMs)
            laborCalendar = labor
            conceptionCalendar = PregnancyUtils.setDateText(textConception, conceptionMs)
            gestationalAge     = PregnancyUtils.setWeekAndDayText(activity, textGestationalAge, lastPeriodMs)
            disableGestationalAge()
        }

        lastPeriodRow?.setScaleClick(LastPeriodClickListener(this))
        laborRow?.setScaleClick(LaborDateClickListener(this))
        conceptionRow?.setScaleClick(ConceptionDateClickListener(this))
        gestationalAgeRow.setOnClickListener(SharedClickListener(this, 2))

        // The continue button's listener receives both this object and the AlertDialog instance.
        view.findViewById<View>(R.id.btnContinue).setScaleClick(SaveDatesClickListener(this, dialog))
    }
}
