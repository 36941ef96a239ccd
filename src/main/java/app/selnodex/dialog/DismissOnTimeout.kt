/*
 * Timeout action for the dashboard: dismisses it when attached, otherwise calls its dismiss
 * listener with dashboard.dialog directly.
 */
package app.selnodex.dialog

class DismissOnTimeout(private val dashboard: SelnodexDashboardDialog) : Runnable {

    override fun run() {
        if (dashboard.isAdded) {
            dashboard.dismiss()
        } else {
            dashboard.dismissListener?.onDismiss(dashboard.dialog)
        }
    }
}
