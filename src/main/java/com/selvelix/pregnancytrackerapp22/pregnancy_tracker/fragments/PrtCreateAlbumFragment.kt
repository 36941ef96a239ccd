/*
 * Lets the user name a new album, optionally pick a cover image, and append the album to the list
 * stored through PrtSharedPrefUtils. The image picker callback keeps the chosen URI as a string in
 * imageUri and previews it with Glide, so a save uses the image picked last, or the field's
 * initial value if none was picked. A save with a name opens a confirmation dialog whose OK button
 * closes it and navigates up. An empty name only shows a toast. The binding exists from
 * onCreateView to onDestroyView, and getBinding throws outside that window.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.fragments

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.models.PrtAlbum
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.utilities.PrtSharedPrefUtils
import ed.PendingIntentFlags
import gun0912.tedimagepicker.builder.TedImagePicker
import ue.PrtDrawableIds
import ue.PrtIds
import ue.PrtLayouts
import ue.PrtStringIds
import ze.PrtCreateAlbumBinding

class PrtCreateAlbumFragment : Fragment() {
    private var binding: PrtCreateAlbumBinding? = null
    /**
     * Holds the last picked URI as a string and is stored with the album exactly as it stands.
     */
    private var imageUri = ""
    private fun getBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PrtCreateAlbumBinding.inflate(inflater, container, false)
        val root = getBinding().root

        getBinding().saveButton.setOnClickListener { saveAlbum() }
        getBinding().pickImageButton.setOnClickListener { pickImage() }
        getBinding().backButton.setOnClickListener { navigateBack() }

        return root
    }

    private fun pickImage() {
        // Returns early whenever PendingIntentFlags.isContextUnavailable reports true for the
        // current context.
        if (PendingIntentFlags.isContextUnavailable(context)) return
        val currentContext = context
        if (currentContext != null) {
            // The picker callback updates both the stored string and the on-screen preview, so
            // what is shown matches what will be saved.
            TedImagePicker.with(currentContext)
                .start { uri ->
                    imageUri = uri.toString()
                    loadImage(uri)
                }
        }
    }

    private fun saveAlbum() {
        if (context == null) return
        val name = getBinding().albumName.text.toString()
        // Only the name is checked, so an album can be saved without picking an image.
        if (name.isNotEmpty()) {
            val currentList = PrtSharedPrefUtils.getAlbums()
            // The two trailing constructor arguments are always 0 and a new empty ArrayList for a
            // freshly created album.
            currentList.add(PrtAlbum(name, imageUri, 0, ArrayList()))
            // The whole list is written back, so the new album ends up last in the stored order.
            PrtSharedPrefUtils.setAlbums(currentList as ArrayList<PrtAlbum>)
            showSuccessDialog()
        } else {
            Toast.makeText(requireContext(), getString(PrtStringIds.prt_album_name_can_t_blank), Toast.LENGTH_SHORT).show()
        }
    }

    private fun navigateBack() {
        if (PendingIntentFlags.isFragmentUnavailable(this)) return
        if (PendingIntentFlags.isContextUnavailable(context)) return
        NavHostFragment.findNavController(this).navigateUp()
    }

    private fun loadImage(uri: Uri) {
        if (context != null) {
            Glide.with(requireContext())
                .load(uri)
                .into(getBinding().albumImage)
        }
    }

    private fun showSuccessDialog() {
        if (PendingIntentFlags.isActivityUnavailable(activity)) return
        val builder = AlertDialog.Builder(activity)
        val view = requireActivity().layoutInflater.inflate(PrtLayouts.prt_dialog_album_ok, null)
        builder.setView(view)

        val alertDialog = builder.create()
        // Not cancelable, so the OK button is the only way to close the dialog, and it also
        // navigates back.
        alertDialog.setCancelable(false)
        alertDialog.window?.setBackgroundDrawableResource(PrtDrawableIds.prt_btn_round_album_ok)
        alertDialog.show()

        // The listener is attached after show(), which works because the view was inflated and set
        // on the builder earlier.
        view.findViewById<View>(PrtIds.ok_button).setOnClickListener {
            alertDialog.dismiss()
            navigateBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference after the view is destroyed makes any later getBinding call throw
        // instead of touching a dead view.
        binding = null
    }
}
