/*
 * Shows a star-rating popup whose submit button changes label and opacity once the user picks at
 * least a threshold from remote config, and passes every rating to the RateManager that owns it.
 * onCreate must run first: it inflates the layout only when AppHolder has an instance, wires the
 * buttons and the rating listener, then starts a zoom-in on the stars whose end starts a zoom-out
 * through this class's AnimationListener. The submit button's gradient is cached on AppHolder and
 * shared with RateStoreDialog.
 */
package app.rating

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.base.blur.BaseBlurDialog
import app.rate.RateImages
import app.ui.DrawableUtils
import app.ui.effects.setScaleClickWithEvent
import appconfig.AppHolder
import com.willy.ratingbar.ScaleRatingBar
import com.selvelix.pregnancytrackerapp22.R
import remoteconfig.RemoteConfigHelper

class RateFeedbackDialog(
    activity: FragmentActivity,
    val rateManager: RateManager
) : BaseBlurDialog(activity), ScaleRatingBar.OnRatingChangeListener,
    Animation.AnimationListener {


    /**
     * These view references stay null until onCreate looks them up, so every use goes through safe
     * calls.
     */
    private var ratingBar: ScaleRatingBar? = null
    private var ratingImage: ImageView? = null
    private var dialogView: View? = null
    private var ratingTitle: TextView? = null
    private var yesButton: TextView? = null
    private var noButton: TextView? = null
    private var closeButton: ImageView? = null
    /**
     * Zero means no fixed top image; onRatingChange only swaps the picture by star count while
     * this is zero.
     */
    private var topImageRes: Int = 0
    private val ratingImages = RateImages.drawableIds

    // Called when the star rating changes
    override fun onRatingChange(ratingBar: ScaleRatingBar, rating: Float, fromUser: Boolean) {
        // Fractional ratings are truncated before picking an image, e.g. 3.5 stars uses
        // ratingImages[3].
        val ratingValue = rating.toInt()
        if (topImageRes == 0) {
            ratingImage?.setImageResource(ratingImages[ratingValue])
        }
        val minRateLimit = RemoteConfigHelper.ConfigProvider.getValues().getLong("min_rate_limit_to_go_store")
        // Same threshold rule as RateManager.minRateLimit: 0 or anything above 5 falls back to 4,
        // so a remote 3 gives 3 and a remote 7 gives 4.
        val rate = if (minRateLimit == 0L || minRateLimit > 5L) 4 else minRateLimit.toInt()
        // Only user-made changes can enable submit; ratings set in code always show the feedback
        // label at half opacity.
        val isEnable = fromUser && rating >= rate
        val textStringName = if (isEnable)
            R.string.mym_popup_rate_submit
        else R.string.mym_popup_rate_feedback
        val alpha = if (isEnable) {
            1F
        } else {
            0.5f
        }
        Log.i("ADM_rate", "rate from remote ->$rate")
        yesButton?.setText(textStringName)
        yesButton?.alpha = alpha
        // RateManager's resume callback later compares this value with its minRateLimit.
        rateManager.rating = rating
        Log.d("MYM_RateDialog", "onRated: $rating")
    }

    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        // Only the zoom-in loaded in onCreate has this listener, so the zoom-out runs once and
        // does not loop.
        val shake: Animation = AnimationUtils.loadAnimation(context, R.anim.mym_pop_rate_zoom_out)
        ratingBar?.startAnimation(shake)
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = AppHolder.instance
        if (holder != null) {
            setContentView(R.layout.dialog_popup_rate)
        }

        ratingImage = findViewById(R.id.rate_img)
        ratingTitle = findViewById(R.id.rate_title)
        ratingBar = findViewById(R.id.rate_stars)
        yesButton = findViewById(R.id.rate_yes)
        noButton = findViewById(R.id.rate_no)
        closeButton = findViewById(R.id.rate_close)
        dialogView = findViewById(R.id.rate_dialog)

        noButton?.setScaleClickWithEvent(RateNoClickListener(this, 0), "rate_no_click")
        closeButton?.setScaleClickWithEvent(RateNoClickListener(this, 1), "rate_close_click")
        yesButton?.setScaleClickWithEvent(RateYesClickListener(this), "rate_yes_click")
        ratingBar?.setOnRatingChangeListener(this@RateFeedbackDialog)

        // The listeners are already wired, but without AppHolder the dialog closes before any
        // animation or styling.
        if (holder == null) {
            Log.e("MYM", "init Rate module in Application class")
            dismiss()
            return
        }
        val shake = AnimationUtils.loadAnimation(context, R.anim.mym_pop_rate_zoom_in)
        shake.setAnimationListener(this)
        ratingBar?.startAnimation(shake)
        // The gradient is built once and kept on AppHolder, so later dialogs reuse it.
        if (holder?.gradient == null && context != null) {
            val cornerRadius =
                context.resources.getDimension(R.dimen.popup_rate_button_corner_radius) / context.resources.displayMetrics.density // Convert to dp
            holder.gradient = (DrawableUtils.createGradientDrawable(
                context,
                cornerRadius,
                GradientDrawable.Orientation.TL_BR,
                *intArrayOf(
                    R.color.mym_popup_rate_dialog_submit_bg_color_1,
                    R.color.mym_popup_rate_dialog_submit_bg_color_2
                )
            ))
        }
        if (holder?.gradient != null) {

            yesButton?.background = holder.gradient

        }
        // These drawables and text colours are applied after the gradient, so the buttons end up
        // showing them.
        yesButton?.setBackgroundResource(R.drawable.app_dialog_yes)
        yesButton?.setTextColor(context.getColor(android.R.color.white))
        noButton?.setBackgroundResource(R.drawable.app_dialog_no)
        noButton?.setTextColor(context.getColor(R.color.color_pink))

        // Once this is set, onRatingChange no longer replaces the top image.
        topImageRes = R.drawable.app_rate_top_image
        ratingImage?.setImageResource(topImageRes)

    }

    override fun onStart() {
        super.onStart()
        window?.let {

        }

    }
}
