/*
 * Shows one saved kick-counter session for editing, with its start time as the title and its kick
 * count in an input field. onCreate inflates the layout, checks five required views in a fixed
 * order, builds the binding from four of them and wires the two buttons. Both buttons rewrite
 * PrtSharedPrefUtils.kickCounters, matching entries by dateInMs, then call callback.onConfirm and
 * dismiss.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.base.blur.BaseBlurDialog
import app.databinding.EditTextDialogBinding
import app.ui.effects.SystemBars
import app.ui.effects.setScaleClick
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtKick
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import jo.KickSaveCallback
import viewlookup.ViewLookup as ViewFinder
import errors.Errors
import common.FragmentUtils
import java.text.SimpleDateFormat
import java.util.Locale

class KickEditDialog(
    val hostActivity: FragmentActivity,
    val kick: PrtKick,
    val callback: KickSaveCallback
) : BaseBlurDialog(hostActivity) {

    var binding: EditTextDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the host activity is unavailable, onCreate returns before any content or click
        // handler is set.
        if (FragmentUtils.isUnavailable(hostActivity)) return

        val root = LayoutInflater.from(context).inflate(R.layout.prt_dialog_kick, null, false)
        // Id of the first required view that could not be found
        var missingId = R.id.date_textview
        val dateTextView = ViewFinder.findChildView(R.id.date_textview, root) as TextView?
        if (dateTextView != null) {
            missingId = R.id.delete_button
            val deleteButton = ViewFinder.findChildView(R.id.delete_button, root) as Button?
            if (deleteButton != null) {
                missingId = R.id.duration_textview
                // The duration view must exist, but it is not passed into the binding.
                if ((ViewFinder.findChildView(R.id.duration_textview, root) as TextView?) != null) {
                    missingId = R.id.kick_number_edittext
                    val kickNumberEdit = ViewFinder.findChildView(R.id.kick_number_edittext, root) as EditText?
                    if (kickNumberEdit != null) {
                        missingId = R.id.update_button
                        val updateButton = ViewFinder.findChildView(R.id.update_button, root) as Button?
                        if (updateButton != null) {
                            binding = EditTextDialogBinding(root as RelativeLayout, dateTextView, deleteButton,
                                kickNumberEdit, updateButton)
                            setContentView(root)

                            setCancelable(true)
                            setOnDismissListener(KickCounterDismissListener(this))

                            // Formats dateInMs with the pattern dd.MM.yyyy HH:mm in the default
                            // locale.
                            binding?.titleText?.text =
                                SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(kick.dateInMs)
                            binding?.inputField?.setText("${kick.kickNumber}")

                            binding?.cancelButton?.setScaleClick { deleteKick() }

                            binding?.saveButton?.setScaleClick { updateKick() }
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names the first view that was
        // absent.
        Errors.fail("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    // The saved session is found by its start time.
    private fun deleteKick() {
        // Every entry with this start time is dropped, duplicates included, and the filtered
        // result is wrapped in a new ArrayList before being assigned back.
        PrtSharedPrefUtils.kickCounters = ArrayList(PrtSharedPrefUtils.kickCounters.filter { it.dateInMs != kick.dateInMs })
        callback.onConfirm()
        dismiss()
    }

    private fun updateKick() {
        // Empty or non-numeric input returns without saving or dismissing; "12" saves 12, and "-3"
        // also parses and is saved as -3.
        val number = binding?.inputField?.text?.toString()?.toIntOrNull() ?: return
        PrtSharedPrefUtils.kickCounters = ArrayList(PrtSharedPrefUtils.kickCounters.map {
            // Only entries with the same start time get the new count; copy leaves their other
            // fields as they were.
            if (it.dateInMs == kick.dateInMs) it.copy(kickNumber = number) else it
        })
        // The callback runs only after the new list has been assigned.
        callback.onConfirm()
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        if (window != null) SystemBars.setupDialogWindow(getWindow())
    }
}
