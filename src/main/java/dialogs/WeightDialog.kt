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
import app.listeners.ClickListener
import app.ui.effects.SystemBars
import app.ui.effects.setScaleClick
import app.utils.FragmentUtils
import app.utils.ViewFinder
import app.weight.WeightListener
import com.applovin.impl.gc_2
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
    var dateInMs: Long = weight.getDateInMs()

    // Stored weights without the entry that has this dialog's date.
    fun withoutCurrentWeight(): TreeSet<PrtWeight>? {
        val weightTracker = PrtSharedPrefUtils.PrtPrefs.getWeightTracker()
        weightTracker?.let { tree ->
            for (item in tree) {
                if (item.getDateInMs() == this.weight.getDateInMs()) {
                    tree.remove(item)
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
        // id always holds the view being looked up, so the error below names the first one that is
        // missing.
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
                            // Binding is built only once all five views exist; any gap falls
                            // through to the error below.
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
                            // The date is shown as day.month.year, e.g. "05.03.2024", in the
                            // device locale.
                            binding?.titleText?.setText(
                                SimpleDateFormat(
                                    "dd.MM.yyyy",
                                    Locale.getDefault()
                                ).format(weight.getDateInMs())
                            )
                            binding?.inputField?.setText(weight.getWeight().toString())
                            // The integer picks each listener's case: 0 for the date row, 1 and 2
                            // for the two buttons.
                            binding?.let { setScaleClick(it.buttonRow, ClickDispatchListener(this, 0)) }
                            binding?.let { setScaleClick(it.firstButton, ClickListener(this, 1)) }
                            binding?.let { setScaleClick(it.secondButton, gc_2(this, 2)) }
                            return
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null.
        ThrowUtils.throwNullPointer("Missing required view with ID: ${inflate.resources.getResourceName(id)}")
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            SystemBars.setupDialogWindow(window)
        }
    }

    companion object {
        // Sets each entry's gain relative to the weight before it.
        @JvmStatic
        fun computeGains(set: TreeSet<PrtWeight>?) {
            if (set != null) {
                var i = 0
                var prevWeight = 0f
                for (weight in set) {
                    if (i > 0) {
                        weight.setGain(weight.getWeight() - prevWeight)
                    }
                    prevWeight = weight.getWeight()
                    i++
                }
            }
        }
    }
}
