package app.callbacks3

import androidx.fragment.app.FragmentActivity
import common.FragmentUtils

/** The update dialog's button callback: runs the button's task while the home screen is usable. */
class DialogHelper(private val activity: FragmentActivity) : (Runnable) -> Unit {
    override fun invoke(task: Runnable) {
        if (!FragmentUtils.isActivityInvalid(activity)) task.run()
    }
}
