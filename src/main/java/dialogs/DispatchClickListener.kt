/*
 * Routes a click to an action chosen by kind. Kind 0 opens a date picker for the conception date
 * of the target StartInputDialog, and any other kind does nothing.
 */
package dialogs

import android.view.View
import com.selvelix.pregnancytrackerapp22.R

class DispatchClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // kind decides the target's type: 0 needs a StartInputDialog. A mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val dialog = target as StartInputDialog
                val activity = dialog.activity
                val string = activity.getString(R.string.prt_select_date_of_conception)
                // conceptionCalendar must be set before the click, or the !! throws
                // NullPointerException.
                SelectDateDialog(
                    activity,
                    string,
                    dialog.conceptionCalendar!!,
                    StartInputDialog.ConceptionDateListener(dialog)
                ).show()
            }
        }
    }
}
