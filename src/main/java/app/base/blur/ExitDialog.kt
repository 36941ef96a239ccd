/*
 * Exit confirmation dialog built on the blurred base dialog. Depending on a remote-config flag,
 * onCreate may finish the activity instead of building any content. Otherwise it inflates its
 * layout and routes the yes, no and cancel buttons to the listener. It then restyles the icon and
 * the buttons from the optional ColorItem.
 */
package app.base.blur

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.onboarding.ColorItem
import app.ui.DrawableUtils
import app.ui.effects.setScaleClickWithEvent
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.activities.MainActivity
import remoteconfig.RemoteConfigHelper.ConfigProvider
import listeners.ExitDialogListener

class ExitDialog(
    val mainActivity: MainActivity,
    val config: ColorItem?,
    val listener: ExitDialogListener?,
) : BaseBlurDialog(mainActivity) {

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Check if we should exit without dialog
        val values = ConfigProvider.getValues()
        // When the flag is set, the task is finished and removed, and onCreate returns before
        // setContentView, so the dialog has no content or buttons.
        if (values.getBoolean("exit_without_dialog")) {
            mainActivity.finishAndRemoveTask()
            return
        }

        setContentView(R.layout.dialog_base_exit)

        val yesButton = findViewById<TextView>(R.id.dialog_exit_yes)
        val noButton = findViewById<TextView>(R.id.dialog_exit_no)
        val cancelButton = findViewById<View>(R.id.dialog_exit_cancel)

        // None of these handlers dismiss the dialog, so closing is left to the listener; with a
        // null listener the clicks do nothing here.
        yesButton?.setScaleClickWithEvent({
            listener?.btnYes(this)
        }, "exit_dialog_yes")
        noButton?.setScaleClickWithEvent({
            listener?.btnNo(this)
        }, "exit_dialog_no")
        cancelButton?.setScaleClickWithEvent({
            listener?.close()
        }, "exit_dialog_cancel")

        // Customize dialog appearance if config provided
        config?.let { colorItem ->
            val context = colorItem.context
            val icon: Drawable? = colorItem.titleRes?.let { DrawableUtils.getDrawableById(it, context) }

            if (icon != null) {
                findViewById<ImageView>(R.id.dialog_exit_main_icon).setImageDrawable(colorItem.titleRes?.let { DrawableUtils.getDrawableById(it, context) })
            }

            // INVISIBLE hides the cancel button but keeps its space, so a dialog with a config
            // cannot be closed through that button.
            findViewById<ImageView>(R.id.dialog_exit_cancel)?.visibility = View.INVISIBLE

            // Update background if available
            colorItem.descriptionRes?.let { yesButton?.setBackgroundResource(it) }
            colorItem.getBackgroundColorRes()?.let { yesButton?.setTextColor(it) }

            colorItem.iconRes?.let { noButton?.setBackgroundResource(it) }
            colorItem.getTextColorRes()?.let { noButton?.setTextColor(it) }
        }
    }
}
