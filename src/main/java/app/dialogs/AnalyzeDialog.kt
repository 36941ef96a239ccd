/*
 * Full-screen progress dialog built by hand from the hr_dialog_analyze layout. onCreate checks
 * that four views exist, wraps the root, close_layout and progress bar in a ProgressBinding, and
 * wires a tap that dismisses and then calls listener.onClose. show() blurs the host activity
 * before displaying, and on dismissal AnalyzeDialogDismissListener removes a tagged view from that
 * activity's decor view. updateProgress has an effect only once onCreate has built the binding.
 */
package app.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import common.ThrowUtils
import app.ui.BlurUtils
import ui.binding.ProgressBinding
import app.ui.effects.SystemBars
import app.ui.effects.setScaleClick
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.heart_rate.fragments.HRProcessFragment
import common.FragmentUtils
import androidx.viewbinding.ViewBindings

class AnalyzeDialog(
    val act: FragmentActivity,
    val listener: HRProcessFragment.AnalyzeCallback
) : Dialog(act, R.style.FullScreenDialogStyle) {

    var _binding: ProgressBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is already destroyed, no content view or listeners are set and
        // _binding stays null, so updateProgress does nothing.
        if (FragmentUtils.isActivityDestroyed(act)) return

        val view = LayoutInflater.from(context).inflate(R.layout.hr_dialog_analyze, null, false)
        // missingId is moved forward before each lookup, so a failed lookup reports that view; if
        // message_textview is absent, the exception names message_textview.
        var missingId = R.id.close_layout
        val id1 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.close_layout)
        if (id1 != null) {
            missingId = R.id.message_textview
            val id2 = ViewBindings.findChildViewById<TextView>(view, R.id.message_textview)
            if (id2 != null) {
                missingId = R.id.progress_bar
                val id3 = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
                if (id3 != null) {
                    missingId = R.id.title_textview
                    val id5 = ViewBindings.findChildViewById<TextView>(view, R.id.title_textview)
                    if (id5 != null) {
                        // The message and title views are only checked for presence and are not
                        // kept. The cast requires the layout's root to be a LinearLayout.
                        _binding = ProgressBinding(view as LinearLayout, id1, id3)
                        _binding?.let { setContentView(it.root) }
                        setCancelable(true)
                        // Tapping dismisses the dialog, then calls onClose.
                        _binding?.content?.setScaleClick {
                            dismiss()
                            listener.onClose()
                        }
                        setOnDismissListener(AnalyzeDialogDismissListener(this))
                        return
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        ThrowUtils.throwNullPointer(("Missing required view with ID: ".plus(view.resources.getResourceName(missingId))))
    }

    /** Shows the seconds measured so far on the progress bar. */
    fun updateProgress(seconds: Int) {
        // Before onCreate, or after an early return there, _binding is null and the call is
        // ignored.
        _binding?.progress?.progress = seconds
    }

    override fun onStart() {
        super.onStart()
        setCancelable(true)
        // With no window, the layout, background and system-bar setup are skipped.
        window?.run {
            setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            SystemBars.setupDialogWindow(this)
        }
    }

    override fun show() {
        // The blur is applied before the dialog appears; the dismiss listener later removes a
        // tagged view from the decor view.
        BlurUtils.blurActivityDefault(act)
        super.show()
    }
}
