/*
 * Lets the user pick a gestational age as weeks and days in a blurred dialog. onCreate inflates
 * the layout and resolves six child views in a fixed order into a NumberPickerBinding. It then
 * splits dateInMs between the two pickers and sets their ranges and labels, and wires the select
 * button to GestationalAgeSaveClickListener. onStart applies gravity 80 to the window before the
 * shared window setup.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ads.GestationalAgeCallback
import common.ThrowUtils
import app.base.blur.BaseBlurDialog
import app.databinding.NumberPickerBinding
import app.ui.effects.SystemBars
import app.ui.effects.setScaleClick
import common.FragmentUtils
import viewlookup.ViewLookup as ViewFinder
import com.selvelix.pregnancytrackerapp22.R

class GestationalAgeDialog(
    val activity: FragmentActivity,
    val dateInMs: Long,
    val listener: GestationalAgeCallback
) : BaseBlurDialog(activity) {

    var binding: NumberPickerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this.activity
        // For an unsafe activity, onCreate returns before inflating, so binding stays null and the
        // pickers are never set.
        if (FragmentUtils.isActivityUnsafe(activity)) {
            return
        }
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.prt_dialog_gestational_age,
            null as ViewGroup?, false
        )
        // id tracks the view about to be looked up, so the missing-view report names the first one
        // not found, such as week_title_text when only that view is absent.
        var id = R.id.day_number_picker
        val findChildViewById = ViewFinder.find(R.id.day_number_picker, inflate) as NumberPicker?
        if (findChildViewById != null) {
            id = R.id.day_title_text
            val findChildViewById2 = ViewFinder.find(R.id.day_title_text, inflate) as TextView?
            if (findChildViewById2 != null) {
                id = R.id.select_button
                val findChildViewById3 = ViewFinder.find(R.id.select_button, inflate) as Button?
                if (findChildViewById3 != null) {
                    id = R.id.top_blank_layout
                    // top_blank_layout is looked up as a plain View, without a cast.
                    val findChildViewById4 = ViewFinder.find<View>(R.id.top_blank_layout, inflate)
                    if (findChildViewById4 != null) {
                        id = R.id.week_number_picker
                        val findChildViewById5 = ViewFinder.find(R.id.week_number_picker, inflate) as NumberPicker?
                        if (findChildViewById5 != null) {
                            id = R.id.week_title_text
                            val findChildViewById6 = ViewFinder.find(R.id.week_title_text, inflate) as TextView?
                            if (findChildViewById6 != null) {
                                // A root that is not a LinearLayout throws ClassCastException.
                                val linearLayout = inflate as LinearLayout
                                this.binding = NumberPickerBinding(
                                    linearLayout,
                                    findChildViewById,
                                    findChildViewById2,
                                    findChildViewById3,
                                    findChildViewById4,
                                    findChildViewById5,
                                    findChildViewById6
                                )
                                setContentView(linearLayout)
                                setCancelable(true)
                                setOnDismissListener(ReminderDismissListener(this))
                                val binding = this.binding
                                binding?.divider?.setOnClickListener(SelectButtonClickListener(this, 0))
                                val binding2 = this.binding
                                // The value is a day count: weeks in one picker, remaining days in the other.
                                binding2?.minutePicker?.setMinValue(0)
                                // The week picker is bounded to 0-42 and the day picker to 0-6,
                                // which match the ranges written into the labels.
                                binding2?.minutePicker?.setMaxValue(42)
                                // For a stored value of 45, the week picker gets 45 / 7 = 6 and
                                // the day picker below gets 45 % 7 = 3.
                                binding2?.minutePicker?.setValue((this.dateInMs / 7).toInt())
                                // The label text is the localized word followed by a literal
                                // range, not a formatted resource.
                                binding2?.minuteLabel?.setText(activity.getString(R.string.prt_week) + "(0-42)")
                                binding2?.hourLabel?.setText(activity.getString(R.string.prt_day) + "(0-6)")
                                binding2?.hourPicker?.setMinValue(0)
                                binding2?.hourPicker?.setMaxValue(6)
                                binding2?.hourPicker?.setValue((this.dateInMs % 7).toInt())
                                // The confirm button is wired last, after both pickers hold their
                                // values.
                                binding2?.let { setScaleClick(it.confirmButton, GestationalAgeSaveClickListener(this)) }
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; a successful setup returns before this point.
        ThrowUtils.throwNullPointer("Missing required view with ID: ${inflate.resources.getResourceName(id)}")
    }

    override fun onStart() {
        super.onStart()
        val window = window
        // Window gravity and setup are both skipped when the dialog has no window.
        if (window != null) {
            window.setGravity(80)
            SystemBars.setupDialogWindow(window)
        }
    }
}
