package app.tasks

import app.selnodex.dialog.SelnodexDashboardDialog

/** Ends the dashboard's double-back window: the next back press counts as a first one again. */
class BackPressedResetTask(private val dialog: SelnodexDashboardDialog, private val kind: Int) : Runnable {
    override fun run() {
        dialog.backPressedOnce = false
    }
}
