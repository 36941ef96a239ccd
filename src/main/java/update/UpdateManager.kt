package update

import androidx.fragment.app.FragmentActivity
import app.callbacks3.DialogHelper
import app.progressbutton.UpdateDialog
import appupdate.UpdateHandler

/** Shows the update dialog for the settings update button, as the home update button does. */
class UpdateManager(private val main: FragmentActivity) : UpdateHandler {
    override fun onUpdateClicked(activity: FragmentActivity) {
        val dialog = UpdateDialog(activity)
        dialog.buttonClickCallback = DialogHelper(main)
        dialog.show()
    }
}
