package app.home.ui

import android.view.View
import holders.FragmentRef
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.fragments.SettingsFragment
import com.selvelix.pregnancytrackerapp22.launchernotification.MymLauncherNotification
import com.selvelix.pregnancytrackerapp22.launchernotification.NotificationPermissionRequest
import dialogs.GestationalAgeDialog
import dialogs.StartInputDialog
import helpers.ActivityActions
import runnables.DialogAction
import java.util.Calendar
import common.FragmentUtils

/**
 * Type 0 expects a SettingsFragment target. Every other value expects a GestationalAgeDialog.
 */
class ReminderClickListener(
    val target: View.OnCreateContextMenuListener,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment = target as SettingsFragment
                if (!FragmentUtils.isActivityUnusable(fragment.activity)) {
                    val hasPermission = fragment.activity?.let {
                        MymLauncherNotification.canDisplayNotification(it)
                    }
                    val activity = fragment.activity
                    if (activity != null && hasPermission != null) {
                        // The value passed on is the negation of whether notifications can
                        // currently be displayed.
                        val enable = !hasPermission
                        val callback = FragmentRef(fragment)
                        // The activity is read again after the first check, so it is checked once
                        // more before use.
                        if (!FragmentUtils.isActivityUnusable(activity)) {
                            ActivityActions.run(
                                activity,
                                NotificationPermissionRequest(activity, enable, callback),
                                true
                            )
                        }
                    }
                }
            }
            else -> {
                val dialog = target as GestationalAgeDialog
                if (!FragmentUtils.isActivityUnusable(dialog.hostActivity)) {
                    val item = dialog.binding?.minutePicker?.value
                    val subItem = dialog.binding?.hourPicker?.value
                    // Both picker values must be present. Without a binding nothing is computed,
                    // but the DialogAction below is still posted.
                    subItem?.let {
                        val days = subItem.toInt()
                        item?.let {
                            val weeks = item.toInt()
                            val lastPerioddialog = dialog.listener.fragment as StartInputDialog
                            val activity = lastPerioddialog.activity
                            lastPerioddialog.txtGestationalAge.setText(
                                "${activity.getString(R.string.prt_week)}:$weeks, ${
                                    activity.getString(
                                        R.string.prt_day
                                    )
                                }:$days"
                            )
                            // For 10 weeks and 3 days this gives 10 * 7 + 3 = 73 days.
                            val gestationalDays = weeks * 7 + days
                            // A zero timestamp means unset, so only empty dates are filled and
                            // dates already chosen are kept. The last period becomes today minus
                            // the gestational days, keeping the current time of day.
                            if (lastPerioddialog.lastPeriodMs == 0L) {
                                val calendar = java.util.Calendar.getInstance()
                                calendar.add(java.util.Calendar.DAY_OF_MONTH, -gestationalDays)
                                lastPerioddialog.lastPeriodMs = calendar.timeInMillis
                                lastPerioddialog.disableGestationalAge()
                            }
                            if (lastPerioddialog.conceptionMs == 0L) {//зачатие
                                val lastPeriod = lastPerioddialog.lastPeriodMs
                                val conception = Calendar.getInstance()
                                conception.timeInMillis = lastPeriod
                                // Conception is 14 days after the last period, whether that date
                                // was just derived or set earlier.
                                conception.add(Calendar.DAY_OF_MONTH, 14)
                                lastPerioddialog.conceptionMs = conception.timeInMillis
                            }
                            if (lastPerioddialog.laborMs == 0L) {//Роды
                                val lastPeriod = lastPerioddialog.lastPeriodMs
                                val labor = Calendar.getInstance()
                                labor.timeInMillis = lastPeriod
                                // 280 days is 40 weeks after the last period.
                                labor.add(Calendar.DAY_OF_MONTH, 280)
                                lastPerioddialog.laborMs = labor.timeInMillis
                            }
                            StartInputDialog.updateDates(
                                lastPerioddialog,
                                lastPerioddialog.txtStartDayLastPeriod,
                                lastPerioddialog.txtDateOfLabor,
                                lastPerioddialog.txtDateOfConception,
                                lastPerioddialog.txtGestationalAge
                            )
                        }
                    }
                    // Posted to the view, so it runs after this click handler returns.
                    v?.post(DialogAction(dialog, 5))
                }
            }
        }
    }
}
