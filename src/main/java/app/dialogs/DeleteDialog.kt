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
import app.ads.LogSessionHelper
import app.ui.BlurUtils
import ui.binding.ButtonsBinding
import app.ui.effects.SystemBars
import app.ui.effects.setScaleClick
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.heart_rate.fragments.HRHistoryFragment
import utils.FragmentUtils
import views.ViewFinder

/**
 * Full-screen, cancelable confirmation dialog. title and deleteLabel fill its two text views.
 */
class DeleteDialog(
    val activity: FragmentActivity,
    val title: String,
    val deleteLabel: String,
    val listener: HRHistoryFragment.ItemListener.DeleteCallback
) : Dialog(activity, R.style.FullScreenDialogStyle) {

    var _binding: ButtonsBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A destroyed host leaves the dialog with no content view set.
        if (FragmentUtils.isActivityDestroyed(activity)) return

        val view = LayoutInflater.from(context).inflate(R.layout.hr_dialog_delete, null, false)
        // missingId always holds the view currently being looked up, so the error names the first
        // one absent from the layout.
        var missingId = R.id.cancel_button
        val id1 = ViewFinder.findChildViewById(R.id.cancel_button, view) as Button?
        if (id1 != null) {
            missingId = R.id.delete_button
            val id2 = ViewFinder.findChildViewById(R.id.delete_button, view) as Button?
            if (id2 != null) {
                missingId = R.id.message_textview
                val id3 = ViewFinder.findChildViewById(R.id.message_textview, view) as TextView?
                if (id3 != null) {
                    missingId = R.id.title_textview
                    val id4 = ViewFinder.findChildViewById(R.id.title_textview, view) as TextView?
                    if (id4 != null) {
                        _binding = ButtonsBinding(view as LinearLayout, id1, id2, id3, id4)
                        _binding?.let { setContentView(it.root) }
                        setCancelable(true)
                        setOnDismissListener {
                            listener.onDelete()
                        }

                        _binding?.subtitleText?.text = title
                        _binding?.titleText?.text = deleteLabel

                        _binding?.primaryButton?.setScaleClick {
                            // Only dismisses, and no delete is reported from this button.
                            dismiss()
                        }

                        _binding?.secondaryButton?.setScaleClick {
                            // Dismisses first, then reports the delete.
                            dismiss()
                            listener.onDelete()
                        }

                        setOnDismissListener(
                            DeleteDialogDismissListener(this)
                        )

                        return
                    }
                }
            }
        }
        // Reached only when one of the four views is missing. The message names that view's
        // resource.
        LogSessionHelper.throwNullPointer(("Missing required view with ID: ".plus(view.resources.getResourceName(missingId))))
    }

    override fun onStart() {
        super.onStart()
        setCancelable(true)
        window?.run {
            setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
            // A transparent window background lets the blurred activity show through wherever the
            // layout is transparent.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            SystemBars.setupDialogWindow(this)
        }
    }

    override fun show() {
        // The blur is applied before the window appears, so it is already in place beneath the
        // dialog.
        BlurUtils.blurActivityDefault(activity)
        super.show()
    }
}
