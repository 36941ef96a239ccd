package app.actions

import android.view.View
import dialogs.SelectDateDialog
import java.util.Calendar

/**
 * Select button of a [SelectDateDialog]: hands the picked date to its callback and closes it.
 */
class IndexedClickListener(val dialog: SelectDateDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val picker = dialog.binding?.datePicker ?: return
        val calendar = Calendar.getInstance()
        calendar.set(picker.year, picker.month, picker.dayOfMonth)
        dialog.callback?.onDateSelected(calendar.timeInMillis)
        dialog.dismiss()
    }
}
