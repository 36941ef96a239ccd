package dialogs

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.x_2
import common.ThrowUtils
import app.base.blur.BaseBlurDialog
import app.databinding.GridLayoutBinding
import app.fragment.listeners.AlbumPhotoHolder
import app.ui.effects.SystemBars
import app.ui.effects.setScaleClick
import app.ui.listeners.ButtonClickListener
import app.ui.listeners.DispatchClickListener
import app.ui.listeners.MultiActionClickListener
import app.utils.FragmentUtils
import app.views.ViewFinder
import com.bumptech.glide.Glide
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtPhoto

/**
 * Dialog for one album photo with back, delete and share actions. The photo is loaded into the
 * binding's image view under the given fragment.
 */
class PhotoOptionsDialog(
    val activity: x_2,
    val fragment: Fragment,
    val photo: PrtPhoto,
    val listener: AlbumPhotoHolder
) : BaseBlurDialog(activity) {

    var binding: GridLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is unusable, this returns before inflating, so binding stays null and
        // no content view is set.
        if (FragmentUtils.isActivityUnusable(activity)) {
            return
        }

        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the root is built without a container's layout params.
        val view = inflater.inflate(R.layout.prt_dialog_photo, null, false)

        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.back_layout
        // Views are looked up one by one. missingId is moved to the next id before each lookup, so
        // a failure reports the first view not found.
        val backLayout = ViewFinder.findChildViewById(R.id.back_layout, view) as LinearLayout?

        if (backLayout != null) {
            missingId = R.id.delete_layout
            val deleteLayout = ViewFinder.findChildViewById(R.id.delete_layout, view) as LinearLayout?

            if (deleteLayout != null) {
                missingId = R.id.photo_imageview
                val photoImageview = ViewFinder.findChildViewById(R.id.photo_imageview, view) as ImageView?

                if (photoImageview != null) {
                    missingId = R.id.share_facebook_layout
                    val shareFacebookLayout = ViewFinder.findChildViewById(R.id.share_facebook_layout, view) as LinearLayout?

                    if (shareFacebookLayout != null) {
                        missingId = R.id.share_instagram_layout
                        val shareInstagramLayout = ViewFinder.findChildViewById(R.id.share_instagram_layout, view) as LinearLayout?

                        if (shareInstagramLayout != null) {

                            missingId = R.id.share_layout
                            val shareLayout = ViewFinder.findChildViewById(R.id.share_layout, view) as LinearLayout?

                            if (shareLayout != null) {
                                missingId = R.id.share_whatsapp_layout
                                val shareWhatsappLayout = ViewFinder.findChildViewById(R.id.share_whatsapp_layout, view) as LinearLayout?

                                if (shareWhatsappLayout != null) {

                                    // This cast assumes the layout root is a RelativeLayout; any
                                    // other root throws ClassCastException.
                                    val rootView = view as RelativeLayout

                                    // Arguments must follow the constructor order. Code below
                                    // reads them by the binding's field names, not the layout ids.
                                    binding = GridLayoutBinding(
                                        rootView, backLayout, deleteLayout, photoImageview,
                                        shareFacebookLayout, shareInstagramLayout, shareLayout, shareWhatsappLayout
                                    )

                                    setContentView(rootView)
                                    setCancelable(true)
                                    setOnDismissListener(PhotoDismissListener(this))

                                    // binding was just assigned, so every let block runs. Each
                                    // listener gets this dialog plus the number passed here.
                                    binding?.let { it.firstRow.setScaleClick(ButtonClickListener(this, 3)) }
                                    binding?.let { it.sixthRow.setScaleClick(DispatchClickListener(this, 3)) }
                                    binding?.let { it.thirdRow.setScaleClick(MultiActionClickListener(this, 2)) }
                                    binding?.let { it.fourthRow.setScaleClick(com.bytedance.sdk.openadsdk.common.d_2(this, 1)) }
                                    binding?.let { it.fifthRow.setScaleClick(AnalyticsSettings(this)) }
                                    binding?.let { it.secondRow.setScaleClick(DeleteClickListener(this, 0)) }

                                    // Options are built once and applied to the single photo load
                                    // below.
                                    var options = rb.g_2().d(bb.l_2.a)
                                    options = options.m(ib.l_2.b, ib.j_2(), true)
                                    options = options.o(mb.i_2.b, true)

                                    // If the image view is absent or the fragment is unusable,
                                    // this returns without starting a load and the image stays
                                    // empty.
                                    if (binding?.iconImage != null) {
                                        if (!FragmentUtils.isFragmentUnusable(fragment)) {
                                            val fragmentContext = fragment.context
                                            vb.l_2.c(
                                                fragmentContext,
                                                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
                                            )
                                            val retriever = Glide.a(fragmentContext).e
                                            vb.l_2.c(
                                                fragment.context,
                                                "You cannot start a load on a fragment before it is attached or after it is destroyed"
                                            )
                                            // Off the main thread the load is tied to the application context
                                            val requestManager = if (Looper.myLooper() != Looper.getMainLooper()) {
                                                retriever.b(fragment.context!!.applicationContext)
                                            } else {
                                                // On the main thread, the request manager gets the
                                                // fragment's lifecycle, child fragment manager and
                                                // visibility, so the load follows that fragment.
                                                if (fragment.activity != null) {
                                                    retriever.c.a(fragment.activity)
                                                }
                                                val childFragmentManager = fragment.childFragmentManager
                                                val attachedContext = fragment.context
                                                // The !! throws NullPointerException if the fragment
                                                // has no context at this point.
                                                val glide = Glide.a(attachedContext!!.applicationContext)
                                                retriever.d.a(
                                                    attachedContext, glide, fragment.lifecycle,
                                                    childFragmentManager, fragment.isVisible
                                                )
                                            }

                                            // The stored string is parsed as is. Uri.parse does
                                            // not validate it, so a malformed value fails at load
                                            // time, not here.
                                            val uri = Uri.parse(photo.photoUriString)
                                            val request = requestManager.k(uri).a(options)
                                            // Both returns below leave before the failure report.
                                            // That report is reached only when a lookup returned
                                            // null.
                                            request.B(binding?.iconImage!!)
                                            return
                                        }
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }

        // missingId holds the id of the first lookup that returned null.
        ThrowUtils.throwNullPointer("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun onStart() {
        super.onStart()
        // Window setup happens only when a window exists and is skipped otherwise.
        if (window != null) {
            SystemBars.setupDialogWindow(window)
        }
    }
}
