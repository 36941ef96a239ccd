package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import common.ThrowUtils
import app.base.blur.BaseBlurDialog
import app.callbacks.ConfirmCallback
import app.databinding.TwoButtonTextBinding
import app.ui.effects.SystemBars
import app.ui.effects.setScaleClick
import app.utils.FragmentUtils
import app.utils.ViewFinder
import com.selvelix.pregnancytrackerapp22.R

class DeleteDialog(
    val activity: FragmentActivity,
    val title: String,
    val message: String,
    val listener: ConfirmCallback
) : BaseBlurDialog(activity) {

    var binding: TwoButtonTextBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (FragmentUtils.isActivityUnsafe(activity)) {
            return
        }
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.prt_dialog_delete,
            null as ViewGroup?, false
        )
        // id tracks the lookup in progress so the error names exactly the view that was missing.
        var id = R.id.cancel_button
        val findChildViewById = ViewFinder.find(R.id.cancel_button, inflate) as Button?
        if (findChildViewById != null) {
            id = R.id.delete_button
            val findChildViewById2 = ViewFinder.find(R.id.delete_button, inflate) as Button?
            if (findChildViewById2 != null) {
                id = R.id.message_textview
                val findChildViewById3 = ViewFinder.find(R.id.message_textview, inflate) as TextView?
                if (findChildViewById3 != null) {
                    id = R.id.title_textview
                    val findChildViewById4 = ViewFinder.find(R.id.title_textview, inflate) as TextView?
                    if (findChildViewById4 != null) {
                        // Content is set only when all four views were found.
                        val linearLayout = inflate as LinearLayout
                        this.binding = TwoButtonTextBinding(
                            linearLayout,
                            findChildViewById,
                            findChildViewById2,
                            findChildViewById3,
                            findChildViewById4
                        )
                        setContentView(linearLayout)
                        setCancelable(true)
                        setOnDismissListener(PickerDismissListener(this))
                        val binding = this.binding
                        // The title goes into subtitleText and the message into titleText.
                        binding?.subtitleText?.setText(this.title)
                        binding?.titleText?.setText(this.message)
                        // The first button takes case 0 of ContextMenuClickListener; the second
                        // button has its own listener type.
                        binding?.let { setScaleClick(it.firstButton, ContextMenuClickListener(this, 0)) }
                        binding?.let { setScaleClick(it.secondButton, ActionClickListener(this)) }
                        return
                    }
                }
            }
        }
        // Only reached when a lookup failed. The dialog then has no content, and binding stays
        // null.
        ThrowUtils.throwNullPointer("Missing required view with ID: ${inflate.resources.getResourceName(id)}")
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            SystemBars.setupDialogWindow(window)
        }
    }
}
