/*
 * Opens a SelectDateDialog titled for the labor date, seeded with the owner's laborCalendar (which
 * must be non-null) and answered through LabourDateListener.
 */
package dialogs

import android.view.View
import com.selvelix.pregnancytrackerapp22.R

class LaborDateClickListener(
    val dialog: StartInputDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = dialog.activity
        val string = activity.getString(R.string.prt_select_date_of_labor)
        SelectDateDialog(
            activity,
            string,
            dialog.laborCalendar!!,
            StartInputDialog.LabourDateListener(dialog)
        ).show()
    }
}
