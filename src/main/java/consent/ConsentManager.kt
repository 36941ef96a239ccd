package consent

import android.app.Activity
import listeners.ConsentListener

/**
 * Ad-consent request of the module activities. No consent form is served here, so consent is
 * reported as not required.
 */
class ConsentManager(val activity: Activity, val listener: ConsentListener) {
    fun request(app: String, type: Int, code: Int) {
        listener.onResult(false, false, code)
    }
}
