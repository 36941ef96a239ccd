/*
 * Handles a fetched profile. If the profile exists but has no customer user id, it is identified
 * with userId; in every other case the outcome is only logged.
 */
package selnodex.identity

import com.selnodex.Selnodex
import com.selnodex.models.SelnodexProfile
import com.selnodex.utils.ErrorCallback
import util.logDebug

class ProfileIdentifier(val userId: String) : (SelnodexProfile?) -> Unit {
    override fun invoke(profile: SelnodexProfile?) {
        if (profile == null) {
            logDebug(DeviceIdManager, "Selnodex Profile : null")
        } else if (profile.customerUserId.isNullOrBlank()) {
            Selnodex.identify(userId, callback = ErrorCallback {})
        } else {
            logDebug(DeviceIdManager, "Selnodex Customer User Id : ${profile.customerUserId}")
        }
    }
}
