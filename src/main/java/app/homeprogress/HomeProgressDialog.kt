/*
 * Shows a blurred, full-screen progress dialog at most once per calendar day. show() compares the
 * stored "last_shown_date" preference with today's formatted date, and either opens the dialog or
 * calls onDismiss at once. onCreate runs when the dialog is first shown and stores today's date,
 * so later calls on the same day are skipped. onCreate also logs an analytics event, wires the
 * subscribe and close buttons, and starts a scale-in of the progress container, whose end is
 * passed to ProgressStartListener.
 */
package app.homeprogress

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.work.k_2
import app.base.blur.BaseBlurDialog
import app.homeprogress.databinding.HpDialogHomeProgressBinding
import app.logging.logD
import app.ui.effects.SystemBars
import app.ui.effects.setScaleClickWithEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.homeprogress.model.HomeProgressDialogConfig
import java.util.Calendar
import java.util.Locale

class HomeProgressDialog(
    val activity: FragmentActivity,
    val config: HomeProgressDialogConfig,
    val onSubscribeClick: () -> Unit,
    private val onDismiss: () -> Unit
) : BaseBlurDialog(activity) {

    val tag = HomeProgressDialog::class.java.simpleName

    // Last shown date stored as "MMMM d, yyyy"
    var lastShownDate: String = ""

    /**
     * Set in onCreate. HomeProgressEntranceListener reads it, so nothing may touch it before the
     * dialog is created.
     */
    lateinit var binding: HpDialogHomeProgressBinding

    var state = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate layout with data binding
        binding = HpDialogHomeProgressBinding.inflate(
            layoutInflater,
            null,
            false
        )
        setContentView(binding.root)

        // Dialog setup
        setCancelable(false)

        window?.let {
            SystemBars.makeEdgeToEdge(it, activity)
        }

        // Firebase event: show
        val analytics = FirebaseAnalytics.getInstance(context)
        // Normalisation keeps at most 40 lowercase letters, digits or underscores.
        // "home_progress_shown" already fits, so it is logged unchanged.
        val firebaseEvent = "home_progress_shown".trim()
            .lowercase(Locale.ENGLISH)
            .replace(Regex("[^a-zA-Z0-9_]"), "_")
            .take(40)
        logD("home_progress_shown", "FirebaseEvent: $firebaseEvent")
        analytics.logEvent(firebaseEvent, null)

        // Load last shown date from SharedPreferences
        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val lastShownDate =
            prefs.getString("last_shown_date", null)
                ?: HomeProgressDates.dateFormat.format(Calendar.getInstance().time)
        logD(
            HomeProgressDates,
            "Last shown date: $lastShownDate"
        )
        val currentDate = HomeProgressDates.dateFormat.format(Calendar.getInstance().time)
        // Storing today's date here is what makes show() skip the dialog for the rest of the day.
        prefs.edit { putString("last_shown_date", currentDate) }

        this.lastShownDate = lastShownDate

        // Show first screen
        binding.firstScreen.visibility = View.VISIBLE
        binding.secondScreen.visibility = View.GONE
        binding.subscribeButton.visibility = View.GONE

        // Click listeners
        binding.subscribeButton.setScaleClickWithEvent({
            onSubscribeClick()
        }, "home_progress_subscribe_click")

        // setCancelable(false) above stops back presses and outside taps from closing the dialog,
        // so this listener is the exit shown here: it dismisses first, then calls the caller's
        // onDismiss.
        binding.closeButton.setScaleClickWithEvent({
            dismiss()
            onDismiss()
        }, "home_progress_close_click")

        // Animation
        val target = binding.progressContainer
        // The container starts invisible and collapsed. The set below fades and scales it to full
        // size over 800 ms, slowing towards the end.
        target.alpha = 0f
        target.scaleX = 0f
        target.scaleY = 0f

        val fadeIn = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
        val scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f)

        val progressAnimation = AnimatorSet().apply {
            playTogether(fadeIn, scaleX, scaleY)
            duration = 800
            interpolator = DecelerateInterpolator(1.2f)
        }
        progressAnimation.addListener(ProgressStartListener(this@HomeProgressDialog))
        progressAnimation.start()
    }

    override fun show() {
        // If either k_2 flag is set, the dialog is never shown, but onDismiss still runs so the
        // caller goes on.
        if (k_2.a || k_2.b) {
            onDismiss()
            return // do not show the dialog at all
        }
        // Load last shown date
        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val lastDate = prefs.getString("last_shown_date", null)
        val todayDate = HomeProgressDates.dateFormat.format(Calendar.getInstance().time)

        // Check if date is different
        val shouldShow = lastDate == null || !lastDate.equals(
            todayDate
        )

        // A missing stored value, or any different formatted day, shows the dialog. The same day
        // calls onDismiss instead.
        if (shouldShow) {
            super.show()
        } else {
            onDismiss() // call callback if not showing
        }
    }

}
