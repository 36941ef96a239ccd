package dialogs

import android.view.View
import com.selvelix.pregnancytrackerapp22.R
import common.FragmentUtils
import java.util.Calendar

/**
 * Select button of a GestationalAgeDialog (the dialog branch of app.home.ui.ReminderClickListener):
 * shows weeks and days on the StartInputDialog and derives the dates still unset from them.
 */
class GestationalAgeSaveClickListener(val dialog: GestationalAgeDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (FragmentUtils.isActivityUnsafe(dialog.activity)) return
        val weeks = dialog.binding?.minutePicker?.value
        val days = dialog.binding?.hourPicker?.value
        if (weeks != null && days != null) {
            val startInput = dialog.listener.fragment as StartInputDialog
            val activity = startInput.activity
            startInput.textGestationalAge.text =
                "${activity.getString(R.string.prt_week)}:$weeks, ${activity.getString(R.string.prt_day)}:$days"
            // For 10 weeks and 3 days this gives 10 * 7 + 3 = 73 days.
            val gestationalDays = weeks * 7 + days
            // A zero timestamp means unset, so only empty dates are filled. The last period
            // becomes today minus the gestational days.
            if (startInput.lastPeriodMs == 0L) {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DAY_OF_MONTH, -gestationalDays)
                startInput.lastPeriodMs = calendar.timeInMillis
                startInput.disableGestationalAge()
            }
            if (startInput.conceptionMs == 0L) {
                val conception = Calendar.getInstance()
                conception.timeInMillis = startInput.lastPeriodMs
                conception.add(Calendar.DAY_OF_MONTH, 14)
                startInput.conceptionMs = conception.timeInMillis
            }
            if (startInput.laborMs == 0L) {
                val labor = Calendar.getInstance()
                labor.timeInMillis = startInput.lastPeriodMs
                labor.add(Calendar.DAY_OF_MONTH, 280)
                startInput.laborMs = labor.timeInMillis
            }
            StartInputDialog.updateDates(
                startInput,
                startInput.textLastPeriod,
                startInput.textLabor,
                startInput.textConception,
                startInput.textGestationalAge
            )
        }
        v?.post { dialog.dismiss() }
    }
}
