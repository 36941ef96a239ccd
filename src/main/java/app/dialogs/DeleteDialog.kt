/*
 * Full-screen confirmation dialog built from the hr_dialog_delete layout, with a cancel button and
 * a delete button. onCreate checks that four views exist, wraps them in ButtonsBinding and fills
 * the two texts. The primary button only dismisses, and the secondary button's click is handled by
 * HRHistoryDeleteListener, which receives this dialog. show() blurs the host activity first, and
 * DeleteDialogDismissListener removes a tagged view from its decor view once the dialog is
 * dismissed.
 */
package app.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import common.ThrowUtils
import app.ui.BlurUtils
import ui.binding.ButtonsBinding
import app.ui.effects.SystemBars
import app.ui.effects.setScaleClick
import app.listeners2.HRHistoryDeleteListener
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.heart_rate.fragments.HRHistoryFragment
import common.FragmentUtils
import androidx.viewbinding.ViewBindings

class DeleteDialog(
    val activity: FragmentActivity,
    val title: String,
    val deleteLabel: String,
    @JvmField val listener: HRHistoryFragment.DeleteHistoryCallback
) : Dialog(activity, R.style.FullScreenDialogStyle) {

    /**
     * Stays null until onCreate finds all four views.
     */
    var _binding: ButtonsBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A destroyed activity leaves the dialog with no content, texts or click handlers.
        if (FragmentUtils.isActivityDestroyed(activity)) return

        val view = LayoutInflater.from(context).inflate(R.layout.hr_dialog_delete, null, false)
        // missingId is moved forward before each lookup, so a failed lookup reports that view; if
        // delete_button is absent, the exception names delete_button.
        var missingId = R.id.cancel_button
        val id1 = ViewBindings.findChildViewById<Button>(view, R.id.cancel_button)
        if (id1 != null) {
            missingId = R.id.delete_button
            val id2 = ViewBindings.findChildViewById<Button>(view, R.id.delete_button)
            if (id2 != null) {
                missingId = R.id.message_textview
                val id3 = ViewBindings.findChildViewById<TextView>(view, R.id.message_textview)
                if (id3 != null) {
                    missingId = R.id.title_textview
                    val id4 = ViewBindings.findChildViewById<TextView>(view, R.id.title_textview)
                    if (id4 != null) {
                        // Which layout view each binding field refers to depends on this argument
                        // order. The cast requires the layout's root to be a LinearLayout.
                        _binding = ButtonsBinding(view as LinearLayout, id1, id2, id3, id4)
                        _binding?.let { setContentView(it.root) }
                        setCancelable(true)
                        // The title argument fills subtitleText and deleteLabel fills titleText,
                        // so callers pass them in the opposite sense to their names.
                        _binding?.subtitleText?.text = title
                        _binding?.titleText?.text = deleteLabel

                        // Closing here still triggers the dismiss listener, so the decor cleanup
                        // runs for both buttons.
                        _binding?.primaryButton?.setScaleClick {
                            dismiss()
                        }

                        // Deletes the row and its saved entries, then dismisses.
                        _binding?.secondaryButton?.setScaleClick(HRHistoryDeleteListener(this))

                        setOnDismissListener(
                            DeleteDialogDismissListener(this)
                        )

                        return
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        ThrowUtils.throwNullPointer(("Missing required view with ID: ".plus(view.resources.getResourceName(missingId))))
    }

    override fun onStart() {
        super.onStart()
        setCancelable(true)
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
        BlurUtils.blurActivityDefault(activity)
        super.show()
    }
}
