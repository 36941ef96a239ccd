/*
 * Process-wide holder for one optional, replaceable AlertDialog reference.
 */
package app.base.blur

import android.app.AlertDialog

object DialogRegistry {
    var alertDialog: AlertDialog? = null
}
