package database

import callback.RateCallback

/** The rate callback of the settings row; nothing waits on the dialog there. */
class CursorUtil(val kind: Int) : RateCallback {
    override fun onDismiss() {}
}
