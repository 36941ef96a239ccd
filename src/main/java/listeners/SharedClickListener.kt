package listeners

import android.view.View
import app.ads.GestationalAgeCallback
import dialogs.GestationalAgeDialog
import dialogs.StartInputDialog

/**
 * Gestational-age row of a StartInputDialog: opens the weeks+days picker on the current value.
 */
class SharedClickListener(val dialog: StartInputDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        GestationalAgeDialog(dialog.activity, dialog.gestationalAge, GestationalAgeCallback(dialog)).show()
    }
}
