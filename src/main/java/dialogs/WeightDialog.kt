/*
 * Edits one stored weight entry in a blurred dialog that shows its date and value, with delete and
 * update buttons. Each action loads the weight set from PrtSharedPrefUtils, changes it, recomputes
 * every gain with computeGains, writes the set back, notifies the WeightListener and dismisses.
 * Delete first asks for confirmation through a DeleteDialog. Entries are matched to this dialog by
 * dateInMs.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import common.ThrowUtils
import app.base.blur.BaseBlurDialog
import app.databinding.EditTextButtonsBinding
import app.ui.effects.SystemBars
import app.ui.effects.setScaleClick
import common.FragmentUtils
import viewlookup.ViewLookup as ViewFinder
import app.weight.WeightListener
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtWeight
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TreeSet

class WeightDialog(
    val activity: FragmentActivity,
    val weight: PrtWeight,
    val listener: WeightListener
) : BaseBlurDialog(activity) {

    var binding: EditTextButtonsBinding? = null
    /**
     * Starts as the entry's date and is the key updateWeight uses to find the entry to change.
     */
    var dateInMs: Long = weight.dateInMs

    // Stored weights without the entry that has this dialog's date.
    fun withoutCurrentWeight(): TreeSet<PrtWeight>? {
        val weightTracker = PrtSharedPrefUtils.PrtPrefs.getWeightTracker()
        // A null set from preferences is returned unchanged.
        weightTracker?.let { tree ->
            for (item in tree) {
                if (item.dateInMs == this.weight.dateInMs) {
                    tree.remove(item)
                    // Stopping right after the removal is required, because continuing to iterate
                    // the TreeSet after removing from it throws ConcurrentModificationException.
                    break
                }
            }
        }
        return weightTracker
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (FragmentUtils.isActivityUnsafe(activity)) {
            return
        }
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.prt_dialog_weight,
            null as ViewGroup?, false
        )
        var id = R.id.date_layout
        val findChildViewById = ViewFinder.find(R.id.date_layout, inflate) as LinearLayout?
        if (findChildViewById != null) {
            id = R.id.date_textview
            val findChildViewById2 = ViewFinder.find(R.id.date_textview, inflate) as TextView?
            if (findChildViewById2 != null) {
                id = R.id.delete_button
                val findChildViewById3 = ViewFinder.find(R.id.delete_button, inflate) as Button?
                if (findChildViewById3 != null) {
                    id = R.id.update_button
                    val findChildViewById4 = ViewFinder.find(R.id.update_button, inflate) as Button?
                    if (findChildViewById4 != null) {
                        id = R.id.weight_edittext
                        val findChildViewById5 = ViewFinder.find(R.id.weight_edittext, inflate) as EditText?
                        if (findChildViewById5 != null) {
                            val linearLayout = inflate as LinearLayout
                            this.binding = EditTextButtonsBinding(
                                linearLayout,
                                findChildViewById,
                                findChildViewById2,
                                findChildViewById3,
                                findChildViewById4,
                                findChildViewById5
                            )
                            setContentView(linearLayout)
                            setCancelable(true)
                            setOnDismissListener(WeightDismissListener(this))
                            val weight = this.weight
                            val binding = this.binding
                            // format receives the entry's milliseconds as a Number, which
                            // DateFormat treats as epoch time, and shows the day, month and year
                            // separated by dots.
                            binding?.titleText?.setText(
                                SimpleDateFormat(
                                    "dd.MM.yyyy",
                                    Locale.getDefault()
                                ).format(weight.dateInMs)
                            )
                            binding?.inputField?.setText(weight.weight.toString())
                            // buttonRow gets the same SelectButtonClickListener with kind 0 that
                            // GestationalAgeDialog puts on its divider.
                            binding?.let { setScaleClick(it.buttonRow, SelectButtonClickListener(this, 0)) }
                            binding?.let { setScaleClick(it.firstButton) { confirmDelete() } }
                            binding?.let { setScaleClick(it.secondButton) { updateWeight() } }
                            return
                        }
                    }
                }
            }
        }
        ThrowUtils.throwNullPointer("Missing required view with ID: ${inflate.resources.getResourceName(id)}")
    }

    // Delete goes through the confirmation dialog; gains are then counted again in date order.
    private fun confirmDelete() {
        // When the activity is unavailable, no confirmation is shown and nothing is deleted.
        if (FragmentUtils.isUnavailable(activity)) return
        DeleteDialog(activity, activity.getString(R.string.prt_delete), activity.getString(R.string.prt_are_you_sure_to_delete),
            object : app.callbacks.ConfirmCallback {
                override fun onCancel() {}
                override fun onConfirm() {
                    // withoutCurrentWeight removes the entry from the loaded set itself, and that
                    // same set is the one saved.
                    val rest = withoutCurrentWeight()
                    // Gains are recomputed on the remaining set before saving. With weights 60, 62
                    // and 63, deleting 62 leaves gains of 0 and 3.
                    computeGains(rest)
                    rest?.let { PrtSharedPrefUtils.PrtPrefs.setWeightTracker(it) }
                    listener.onWeightsChanged()
                    dismiss()
                }
            }).show()
    }

    private fun updateWeight() {
        // Empty or non-numeric input such as "abc" returns without saving and leaves the dialog
        // open.
        val value = binding?.inputField?.text?.toString()?.toFloatOrNull() ?: return
        val set = PrtSharedPrefUtils.PrtPrefs.getWeightTracker()
        // If no entry has this date nothing changes, yet gains are still recomputed and the set is
        // still saved.
        set.firstOrNull { it.dateInMs == dateInMs }?.weight = value
        // Changing 62 to 61 in 60, 62, 63 gives gains of 0, 1 and 2.
        computeGains(set)
        PrtSharedPrefUtils.PrtPrefs.setWeightTracker(set)
        listener.onWeightsChanged()
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        val window = window
        // Window setup runs only when a window exists.
        if (window != null) {
            SystemBars.setupDialogWindow(window)
        }
    }

    companion object {
        // Sets each entry's gain relative to the weight before it.
        @JvmStatic
        fun computeGains(set: TreeSet<PrtWeight>?) {
            if (set != null) {
                // i only marks the first entry, whose gain is forced to 0, so the starting
                // prevWeight of 0 never becomes a gain.
                var i = 0
                var prevWeight = 0f
                for (weight in set) {
                    if (i > 0) {
                        // Gains follow the set's iteration order and can be negative: weights of
                        // 60, 62.5 and 61 give gains of 0, 2.5 and -1.5.
                        weight.gain = weight.weight - prevWeight
                    } else weight.gain = 0f
                    prevWeight = weight.weight
                    i++
                }
            }
        }
    }
}
