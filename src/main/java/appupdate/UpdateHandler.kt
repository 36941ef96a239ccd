package appupdate

import androidx.fragment.app.FragmentActivity

/** What the settings update button runs once its interstitial step is over. */
interface UpdateHandler {
    fun onUpdateClicked(activity: FragmentActivity)
}
