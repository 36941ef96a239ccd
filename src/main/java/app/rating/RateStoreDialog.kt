/*
 * Second popup that shows the chosen star rating and offers to open the store listing. The caller
 * fills application, lifecycleCallbacks and rateDialog before it is shown. A yes tap opens the
 * store, registers the callbacks so the next activity resume is observed, and closes the feedback
 * dialog. Any click closes this dialog.
 */
package app.rating

import android.annotation.SuppressLint
import android.app.Application
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.DrawableUtils
import app.ui.effects.SystemBars
import app.ui.effects.setScaleClickWithEvent
import appconfig.AppHolder
import com.willy.ratingbar.ScaleRatingBar
import com.selvelix.pregnancytrackerapp22.R
import common.FragmentUtils

class RateStoreDialog(private val activity: FragmentActivity, private val rating: Float) :
    Dialog(activity, R.style.FullScreenDialogStyle), View.OnClickListener {

    private var yesButton: TextView? = null
    private var noButton: TextView? = null
    private var closeButton: ImageView? = null
    /**
     * If these stay null, the yes path still opens the store but registers no callbacks and closes
     * no feedback dialog.
     */
    var application: Application? = null
    var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    var rateDialog: RateFeedbackDialog? = null
    /**
     * The no and close buttons share this handler and only reach the dismiss below.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.rate_yes) {
            FragmentUtils.openStore(context, context.packageName)
            application?.let { app ->
                lifecycleCallbacks?.let {
                    app.registerActivityLifecycleCallbacks(
                        it
                    )
                }
            }
            rateDialog?.dismiss()

        }
        dismiss()


    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_popup_rate_to_store) // Set the layout for the dialog
        yesButton = findViewById(R.id.rate_yes)
        noButton = findViewById(R.id.rate_no)
        closeButton = findViewById(R.id.rate_close)
        val ratingBar = findViewById<ScaleRatingBar>(R.id.rate_stars)
        ratingBar?.setRating(rating)
        yesButton?.setScaleClickWithEvent(this, "popup_rate_go_to_store_yes_click")

        noButton?.setScaleClickWithEvent(this, "popup_rate_go_to_store_no_click")
        closeButton?.setScaleClickWithEvent(this, "popup_rate_go_to_store_close_click")
        val holder = AppHolder.instance
        // Creates the shared gradient only if RateFeedbackDialog has not already done so, passing
        // a fixed radius of 100 without density scaling.
        if (holder != null && holder.gradient == null) {
            holder.gradient = DrawableUtils.createGradientDrawable(
                context,
                100F,
                GradientDrawable.Orientation.TL_BR,
                *intArrayOf(
                    R.color.mym_popup_rate_dialog_submit_bg_color_1,
                    R.color.mym_popup_rate_dialog_submit_bg_color_2
                )
            )
        }
        if (holder?.gradient != null) {
            yesButton?.background = holder.gradient
        }
        if (holder != null) {

            // These drawables are set after the gradient, so they are what the buttons show.
            yesButton?.setBackgroundResource(R.drawable.app_dialog_yes)
            noButton?.setBackgroundResource(R.drawable.app_dialog_no)

        }
    }


    override fun onStart() {
        super.onStart()
        window?.let {
            // A transparent window background lets the layout's own shapes show under the
            // full-screen style.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            SystemBars.makeEdgeToEdge(it, activity)
        }

    }

}
