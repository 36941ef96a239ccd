/*
 * Shows a blurred dialog with a title, a DatePicker preset from the given Calendar and a confirm
 * button. onCreate inflates the layout and looks up four required child views in a chain that
 * records which id is being sought. It builds a DatePickerBinding only once all four are found;
 * otherwise the missing view's resource name is reported. onStart sets the window's gravity and
 * applies the system bar setup.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.actions.IndexedClickListener
import common.ThrowUtils
import app.base.blur.BaseBlurDialog
import po.DateSelectListener
import app.databinding.DatePickerBinding
import app.ui.effects.SystemBars
import app.ui.effects.setScaleClick
import viewlookup.ViewLookup as ViewFinder
import com.selvelix.pregnancytrackerapp22.R
import java.util.Calendar

/**
 * A null title leaves the title text empty, because TextView treats null text as empty.
 */
class SelectDateDialog(
    activity: FragmentActivity,
    val title: String?,
    val calendar: Calendar,
    val callback: DateSelectListener?
) : BaseBlurDialog(activity) {

    /**
     * Null until onCreate finds all four child views, so it stays null whenever a lookup fails.
     */
    var binding: DatePickerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.prt_dialog_select_date, null, false)

        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.blank_layout
        val blankLayout: View? = ViewFinder.findChildViewById(R.id.blank_layout, view)

        if (blankLayout != null) {

            // If date_picker is absent, missingId still holds R.id.date_picker when control falls
            // through to the throw.
            missingId = R.id.date_picker
            val datePicker = ViewFinder.findChildViewById(R.id.date_picker, view) as DatePicker?

            if (datePicker != null) {
                missingId = R.id.select_button
                val selectButton = ViewFinder.findChildViewById(R.id.select_button, view) as Button?

                if (selectButton != null) {
                    missingId = R.id.title_textview
                    val textviewTitle = ViewFinder.findChildViewById(R.id.title_textview, view) as TextView?

                    if (textviewTitle != null) {

                        // The cast requires the layout root to be a LinearLayout; any other root
                        // type throws ClassCastException.
                        val rootView = view as LinearLayout

                        binding = DatePickerBinding(rootView, blankLayout, datePicker, selectButton, textviewTitle)

                        setContentView(rootView)
                        setOnDismissListener(ExportDismissListener(this))

                        binding?.let { it.titleText.text = title }

                        binding?.let {
                            // Calendar.MONTH is zero-based, which matches what
                            // DatePicker.updateDate expects; for example, a calendar set to 5
                            // March passes month 2.
                            it.datePicker.updateDate(
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)
                            )
                        }

                        // confirmButton gets a scale click with IndexedClickListener index 1,
                        // while divider gets a plain click with SelectButtonClickListener index 0;
                        // both listeners receive this dialog.
                        binding?.let { it.confirmButton.setScaleClick(IndexedClickListener(this, 1)) }
                        binding?.let { it.divider.setOnClickListener(SelectButtonClickListener(this, 0)) }

                        // This return is the only exit that skips the throw below.
                        return
                    }
                }
            }
        }

        ThrowUtils.throwNullPointer("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }


    override fun onStart() {
        super.onStart()

        val window = window

        if (window != null) {
            // The raw gravity value 80 is applied before SystemBars.setupDialogWindow runs on the
            // same window.
            window.setGravity(80)
            SystemBars.setupDialogWindow(window)
        }
    }

}
