/*
 * ProgressClickListener creates this Runnable and passes it to the controller's
 * buttonClickCallback. When run, it calls UpdateDialog.animateViews with the panels in order and
 * counts the progress from 0 to 100 over 2 s. After 2 s it calls animateViews again, with panels 4
 * and 1 swapped.
 */
package app.progressbutton

import android.animation.ValueAnimator
import android.widget.LinearLayout
import app.ui.effects.launchWithDelay

class ProgressAnimationTask(
    private val panel1: LinearLayout,
    private val panel2: LinearLayout,
    private val panel3: LinearLayout,
    private val panel4: LinearLayout,
    private val controller: UpdateDialog
) : Runnable {
    override fun run() {
        UpdateDialog.animateViews(panel1, panel2, panel3, panel4)
        // Then animate the progress from 0 to 100
        val progressBar = controller.binding.progressIndicator
        val progressText = controller.binding.progressText

        val valueAnimator = ValueAnimator.ofInt(0, 100)

        valueAnimator.duration = 2000

        valueAnimator.addUpdateListener(
            ProgressUpdateListener(progressText, progressBar)
        )

        valueAnimator.start()

        controller.activity.launchWithDelay(2000) {
            UpdateDialog.animateViews(panel4, panel2, panel3, panel1)
        }
    }

}
