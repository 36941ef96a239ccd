/*
 * Checks the typed weight, then updates the stored list of weight entries. A reading for a day
 * already in the list overwrites that entry; otherwise a new entry is appended with its gain and
 * pregnancy week. The list is read from preferences and written back as a whole, then the fragment
 * reloads its view.
 */
package app.fragment.listeners

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtWeightTrackerFragment
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtWeight
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import common.FragmentUtils
import toast.ToastUtils
import java.util.Calendar

/**
 * Add button of the weight tracker (the weight branch of WeightSaveClickListener): today's weight
 * is added, or replaces today's entry; gain is against the latest entry, week from the last period.
 */
class WeightAddClickListener(val fragment: PrtWeightTrackerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity
        // Returning on an unusable activity is what makes the !! below hold.
        if (FragmentUtils.isActivityInvalid(activity)) return
        val manager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a new View stands in so a window token can still be passed.
        manager.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
        // With no binding the text becomes "null", which is not empty and then fails
        // toFloatOrNull, giving the invalid-number toast.
        val text = fragment.binding?.inputField?.text.toString()
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(activity, R.string.prt_weight_can_t_blank, activity, 0)
            fragment.binding?.inputField?.requestFocus()
            return
        }
        val set = PrtSharedPrefUtils.PrtPrefs.getWeightTracker()
        val today = Calendar.getInstance()
        // Clearing the time of day to midnight makes entries match by day, so two saves on one day
        // hit the same dateInMs.
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)
        // Dot decimals such as "62.5" parse; a comma form such as "62,5" gives null.
        val weight = text.toFloatOrNull()
        if (weight == null) {
            ToastUtils.show(activity, R.string.mym_number_is_not_valid, activity, 0)
            fragment.binding?.inputField?.requestFocus()
            return
        }
        val todayEntry = set.firstOrNull { it.dateInMs == today.timeInMillis }
        if (todayEntry != null) {
            // The gain moves by the change in weight, e.g. gain 2.0 at 60.0 re-entered as 61.0
            // becomes 3.0.
            todayEntry.gain = todayEntry.gain + weight - todayEntry.weight
            todayEntry.weight = weight
        } else {
            // The gain is measured against the list's last entry, and the very first entry gets 0.
            val gain = if (set.isEmpty()) 0f else weight - set.last().weight
            // Week 1..42 counted from the last period: partial weeks round up.
            val days = (Calendar.getInstance().timeInMillis - PrtSharedPrefUtils.lastPeriodStartMs) / 86_400_000L
            // For example, 15 days gives 2 weeks with remainder 1, so week 3; day 0 is clamped to
            // week 1, and anything past 42 to week 42.
            var week = days / 7
            if (days % 7 > 0) week += 1
            val entryWeek = week.coerceIn(1L, 42L)
            set.add(PrtWeight(today.timeInMillis, weight, gain, entryWeek.toInt()))
        }
        // todayEntry was changed in place inside set, so writing set back also saves that change.
        PrtSharedPrefUtils.PrtPrefs.setWeightTracker(set)
        ToastUtils.show(activity, R.string.prt_weight_added, activity, 0)
        // The field is cleared only after a successful save, so rejected input stays in place for
        // correction.
        fragment.binding?.inputField?.setText("")
        fragment.reloadWeights()
    }
}
