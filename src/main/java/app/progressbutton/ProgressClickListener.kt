package app.progressbutton

import android.view.View
import android.widget.LinearLayout

// Separate class for the click listener
class ProgressClickListener(
    private val enabled: Boolean,
    private val controller: UpdateDialog,
    private val panel1: LinearLayout,
    private val panel2: LinearLayout,
    private val panel3: LinearLayout,
    private val panel4: LinearLayout
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A disabled listener ignores the click and builds no task.
        if (!enabled) return

        // A new task is made per click; when it runs is up to the controller's callback.
        val task = ProgressAnimationTask(panel1, panel2, panel3, panel4, controller)

        // Hand the task to the controller's button click callback
        controller.buttonClickCallback(task)
    }
}
