/*
 * Builds a blurred dialog whose only control is an OK button. onCreate inflates the album layout,
 * looks up the button, wraps the root and the button in a ButtonLayoutBinding, and only after that
 * sets the dismiss listener and a scaled click handler. onStart prepares the window each time the
 * dialog is shown.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import common.ThrowUtils
import app.base.blur.BaseBlurDialog
import app.databinding.ButtonLayoutBinding
import app.fragment.listeners.CreateAlbumHolder
import app.ui.effects.SystemBars
import app.ui.effects.setScaleClick
import common.FragmentUtils
import viewlookup.ViewLookup as ViewFinder
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtAlbumClickListener

class AlbumOkDialog(
    val activity: FragmentActivity,
    val listener: CreateAlbumHolder
) : BaseBlurDialog(activity) {

    var binding: ButtonLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is reported unsafe, onCreate stops before setting any content, so
        // binding stays null.
        if (FragmentUtils.isActivityUnsafe(activity)) {
            return
        }
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.prt_dialog_album_ok,
            null as ViewGroup?, false
        )
        val findChildViewById = ViewFinder.find(R.id.ok_button, inflate) as Button?
        if (findChildViewById == null) {
            ThrowUtils.throwNullPointer("Missing required view with ID: ${inflate.resources.getResourceName(R.id.ok_button)}")
            return
        }
        // The cast assumes the layout root is a LinearLayout; any other root throws
        // ClassCastException.
        val linearLayout = inflate as LinearLayout
        this.binding = ButtonLayoutBinding(linearLayout, findChildViewById)
        setContentView(linearLayout)
        setCancelable(true)
        setOnDismissListener(NavDismissListener(this))
        val binding = this.binding
        if (binding != null) {
            // Kind 0 is this dialog's case inside the tracker's album listener.
            setScaleClick(binding.button, PrtAlbumClickListener(this, 0))
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window
        // window can be null, and then the setup is skipped instead of failing.
        if (window != null) {
            SystemBars.setupDialogWindow(window)
        }
    }
}
