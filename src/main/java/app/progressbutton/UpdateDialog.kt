/*
 * Shows a blurred dialog that logs an analytics event on creation and increments a view counter
 * saved in shared preferences. After two seconds it reveals one step view and fades out the
 * others. When the update offer is due, step2 is shown and the update button stays. Otherwise
 * step4 is shown and the update button is hidden. The okay button dismisses the dialog, and update
 * clicks go to a ProgressClickListener that gets the offer flag, the dialog and the step views.
 */
package app.progressbutton

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import app.base.blur.BaseBlurDialog
import app.ui.AnalyticsLogger
import app.ui.effects.launchWithDelay
import app.ui.effects.setScaleClickWithEvent
import com.selvelix.pregnancytrackerapp22.R
import databinding.UpdateDialogBinding

class UpdateDialog(val activity: FragmentActivity) : BaseBlurDialog(activity) {
    /**
     * The default runs the given Runnable immediately.
     */
    var buttonClickCallback: (Runnable) -> Unit = { it.run() }


    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: UpdateDialogBinding

    companion object{
        // Fades the given view in and fades the others out
        @JvmStatic
        fun animateViews(view: View, vararg views: View) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            // The view starts 48 pixels below its resting place, so it slides up as it fades in.
            view.translationY = 48f

            view.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(500)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()

            // Only visible views are animated out. The end action sets them GONE so they stop
            // taking up layout space, while already-hidden views are set GONE at once.
            views.forEach { each ->
                if (each.visibility == View.VISIBLE) {
                    each.animate()
                        .alpha(0f)
                        .translationY(-48f)
                        .setDuration(500)
                        .withEndAction { each.visibility = View.GONE }
                        .start()
                } else {
                    each.visibility = View.GONE
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logEventWithParams(activity, "update_dialog_start", null)
        val rootView = layoutInflater.inflate(R.layout.ud_dialog_update, null, false)
        binding = UpdateDialogBinding.bind(rootView)
        setContentView(binding.root)
        val step1 = binding.step1
        val step2 = binding.step2
        val step3 = binding.step3
        val step4 = binding.step4

        val sharedPreferences = context.getSharedPreferences(context.packageName, 0)
        // A missing key reads as 0, so the first showing counts as 1.
        val currentCount = sharedPreferences.getInt("update_view_count", 0) + 1
        // Save the new count back to SharedPreferences
        sharedPreferences.edit {
            putInt("update_view_count", currentCount)
        }
        // Offer the update on every third showing (1st, 4th, 7th, ...)
        val shouldDisplayUpdate = currentCount % 3 == 1
        // For example, count 4 gives 4 % 3 = 1, so the update is offered; count 5 gives 2, so it
        // is not.
        if (shouldDisplayUpdate) {
             activity.launchWithDelay(2000L) {
                animateViews(step2, step1, step3, step4)
            }
        } else {
            // The listener below is still attached, but a GONE button cannot be tapped.
            binding.btnUpdateNow.visibility = View.GONE
             activity.launchWithDelay(2000L) {
                animateViews(step4, step1, step2, step3 )
            }
        }

        binding.btnUpdateNow.setScaleClickWithEvent(
            clickListener = ProgressClickListener(shouldDisplayUpdate, this, step3, step1, step2, step4),
            eventName = "update_dialog_update_now_click"
        )
         binding.btnOkay.setScaleClickWithEvent(
             clickListener = { dismiss() },
             eventName = "update_dialog_okay_click"
         )
    }


}
