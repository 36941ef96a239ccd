/*
 * Shows a blurred dialog with a photo preview and action rows for one album photo. onCreate
 * inflates the layout and looks up seven required child views in a fixed chain. Only when every
 * view is found does it wrap them in a GridLayoutBinding, attach scale-click listeners that each
 * receive this dialog, and load the photo through Glide. If any lookup fails, the missing view's
 * resource name is reported instead. onStart then hands the window to the system bar setup.
 */
package dialogs

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import common.ThrowUtils
import app.base.blur.BaseBlurDialog
import app.databinding.GridLayoutBinding
import app.fragment.listeners.AlbumPhotoHolder
import app.ui.effects.SystemBars
import app.ui.effects.setScaleClick
import common.FragmentUtils
import viewlookup.ViewLookup as ViewFinder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtAlbumClickListener
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtPhoto

/**
 * The activity is checked before anything is built, the fragment scopes the Glide load, and photo
 * supplies the URI string of the image shown.
 */
class PhotoOptionsDialog(
    val activity: FragmentActivity,
    val fragment: Fragment,
    val photo: PrtPhoto,
    val listener: AlbumPhotoHolder
) : BaseBlurDialog(activity) {

    /**
     * Null until onCreate finds every child view; it stays null if the activity check returns
     * early or any lookup fails.
     */
    var binding: GridLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is unusable, onCreate stops right after super.onCreate, so no content
        // view, listeners or image are set.
        if (FragmentUtils.isActivityUnusable(activity)) {
            return
        }

        val inflater = LayoutInflater.from(context)
        // Inflated with no parent and attachToRoot false, so the view is attached later by
        // setContentView rather than here.
        val view = inflater.inflate(R.layout.prt_dialog_photo, null, false)

        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.back_layout
        val backLayout = ViewFinder.findChildViewById(R.id.back_layout, view) as LinearLayout?

        if (backLayout != null) {
            // Each step updates missingId before its lookup, so a failure leaves the id of exactly
            // the view that was null; for example, if photo_imageview is absent, missingId is
            // R.id.photo_imageview when control falls through to the throw.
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

                                    // The cast requires the layout root to be a RelativeLayout;
                                    // any other root type makes it throw ClassCastException.
                                    val rootView = view as RelativeLayout

                                    // Argument order matters: the binding exposes these views
                                    // under its own row names, and the listener calls below use
                                    // those names.
                                    binding = GridLayoutBinding(
                                        rootView, backLayout, deleteLayout, photoImageview,
                                        shareFacebookLayout, shareInstagramLayout, shareLayout, shareWhatsappLayout
                                    )

                                    setContentView(rootView)
                                    setCancelable(true)
                                    // PhotoDismissListener receives this dialog as its reference.
                                    setOnDismissListener(PhotoDismissListener(this))

                                    // Rows 1 to 4 get PrtAlbumClickListener with matching indices,
                                    // while fifthRow and secondRow get their own listener types;
                                    // every listener is given this dialog.
                                    binding?.let { it.firstRow.setScaleClick(PrtAlbumClickListener(this, 1)) }
                                    binding?.let { it.sixthRow.setScaleClick(PrtAlbumClickListener(this, 2)) }
                                    binding?.let { it.thirdRow.setScaleClick(PrtAlbumClickListener(this, 3)) }
                                    binding?.let { it.fourthRow.setScaleClick(PrtAlbumClickListener(this, 4)) }
                                    binding?.let { it.fifthRow.setScaleClick(AnalyticsSettings(this)) }
                                    binding?.let { it.secondRow.setScaleClick(DeleteClickListener(this, 0)) }

                                    // Caches on disk under DiskCacheStrategy.ALL, scales the image
                                    // to fit inside the view and skips any transition animation.
                                    val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .fitCenter()
                                        .dontAnimate()

                                    // If the fragment is unusable, this returns without starting a
                                    // load and the image stays empty.
                                    if (!FragmentUtils.isFragmentUnusable(fragment)) {
                                        val uri = Uri.parse(photo.photoUriString)
                                        // Glide.with(fragment) ties the request to the fragment's
                                        // lifecycle; binding was assigned above, so the !! cannot
                                        // fail at this point.
                                        Glide.with(fragment).load(uri).apply(options).into(binding!!.iconImage)
                                    }
                                    // This return is the only way past the throw below, and
                                    // reaching it means all seven views were found.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns missingId into the
        // resource's name for the message.
        ThrowUtils.throwNullPointer("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun onStart() {
        super.onStart()
        // The null check keeps setupDialogWindow from being called when the dialog has no window.
        if (window != null) {
            SystemBars.setupDialogWindow(window)
        }
    }
}
