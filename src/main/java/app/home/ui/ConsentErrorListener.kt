/*
 * Reports a consent loading error as a short toast. The toast shows a localized message and the
 * error text on two lines, and appears only while the settings fragment's activity is usable.
 */
package app.home.ui

import android.widget.Toast
import ads.interstitial.GoogleConsentHelper
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.fragments.SettingsFragment
import common.FragmentUtils

class ConsentErrorListener(
    val fragment: SettingsFragment
) : GoogleConsentHelper.ConsentErrorCallback {
    override fun onConsentError(message: String) {
        if (!FragmentUtils.isActivityUnusable(fragment.activity)) {
            // The activity is read again here and may be null, in which case no toast appears.
            fragment.activity?.let {
                Toast.makeText(
                    it,
                    "${it.getString(R.string.mym_an_error_occurred_while_loading_google_consent)}\n$message",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
