/*
 * Handles the save button of the date input. When a last-period date has been entered, it stores
 * the last-period, conception and labor times in shared preferences, schedules the week alarm and
 * dismisses the alert dialog. Otherwise it warns with a toast and moves focus back to the
 * last-period field.
 */
package dialogs

import android.app.AlertDialog
import android.text.TextUtils
import android.view.View
import prefs.PrefsHolder as AppPrefs
import common.FragmentUtils
import toast.ToastUtils
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.receivers.PrtNotificationAlarmReceiver

class SaveDatesClickListener(
    val owner: StartInputDialog,
    val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val inputDialog = this.owner
        val txtStartDayLastPeriod = inputDialog.textLastPeriod
        val activity = inputDialog.activity
        val text = txtStartDayLastPeriod.text.toString()
        if (!TextUtils.isEmpty(text)) {
            // Text equal to the localized date placeholder counts as not entered, the same as
            // empty text.
            if (text != activity.getString(R.string.prt_dd_mm_yyyy)) {
                // The toast is skipped for an unsafe activity, but saving still goes ahead.
                if (!FragmentUtils.isActivityUnsafe(activity)) {
                    ToastUtils.show(activity, R.string.prt_all_inputs_saved, activity, 0)
                }
                val lastPeriodMs = inputDialog.lastPeriodMs
                // AppPrefs.instance and its prefs must be assigned before this click, or the !!
                // throws NullPointerException.
                val prefs = AppPrefs.instance?.prefs!!
                val edit = prefs.edit()
                edit.putLong("prt_start_day_last_period_in_ms_key", lastPeriodMs)
                edit.apply()
                val conceptionMs = inputDialog.conceptionMs
                val prefs1 = AppPrefs.instance?.prefs!!
                val edit2 = prefs1.edit()
                edit2.putLong("prt_date_of_conception_in_ms_key", conceptionMs)
                edit2.apply()
                val laborMs = inputDialog.laborMs
                val prefs2 = AppPrefs.instance?.prefs!!
                val edit3 = prefs2.edit()
                edit3.putLong("prt_date_of_labor_in_ms_key", laborMs)
                edit3.apply()
                PrtNotificationAlarmReceiver.AlarmScheduler.scheduleWeekAlarm(activity)
                this.dialog.dismiss()
                return
            }
        }
        if (!FragmentUtils.isActivityUnsafe(activity)) {
            ToastUtils.show(activity, R.string.prt_start_day_of_last_period_can_t_blank, activity, 0)
        }
        inputDialog.textLastPeriod.requestFocus()
    }
}
