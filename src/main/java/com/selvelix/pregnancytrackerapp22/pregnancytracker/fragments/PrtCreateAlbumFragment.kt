/*
 * Lets the user name a new album and optionally pick a cover image. onCreateView checks each
 * required view in turn, builds the binding and wires three clicks. The create button calls
 * createAlbum, the photo container goes to SnacksOrAlbumClickListener, and the bottom row goes to
 * CloseClickListener. A picked image comes back through accept, which keeps the URI string in
 * imageUri and shows it with Glide. createAlbum then saves that string with the new album in the
 * stored album list.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import app.ui.effects.setScaleClickWithEvent
import app.ui.effects.setScaleClick

import errors.Errors

import com.bumptech.glide.Glide
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtAlbum
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils

import app.ui.IntentLauncher

import app.callbacks.SnacksOrAlbumClickListener

import clicks.CloseClickListener

import viewlookup.ViewLookup as ViewFinder

import common.FragmentUtils

import app.databinding.ImageEditBinding

import app.fragment.listeners.CreateAlbumHolder

import dialogs.AlbumOkDialog

class PrtCreateAlbumFragment : Fragment, IntentLauncher.UriCallback {

    constructor()

    /**
     * Given this fragment twice; as the UriCallback, this fragment receives picked URIs in accept.
     */
    @JvmField
    val imagePickerHelper = IntentLauncher(this,this)

    /**
     * Stays empty until an image is picked, so an album created first is saved with an empty image
     * string.
     */
    var imageUri: String = ""

    var binding: ImageEditBinding? = null

    override fun accept(uri: Uri?) {
        // A null URI or a detached fragment leaves imageUri unchanged.
        if (FragmentUtils.isFragmentDetached(this) || uri == null) {
            return
        }
        imageUri = uri.toString()
        // imageUri is stored before this check, so a result arriving without a view keeps the URI
        // but shows nothing.
        context?.let {
            binding?.photoImage?.let {iv->
                Glide.with(requireContext()).load(uri).into(iv)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.prt_fragment_create_album, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.add_album_photo_layout
        // The lookups are nested so missingId names the first view not found; each success
        // advances it before the next find.
        val addAlbumPhotoLayout = ViewFinder.find<RelativeLayout>(R.id.add_album_photo_layout, root)
        if (addAlbumPhotoLayout != null) {
            missingId = R.id.album_imageview
            val albumImageview = ViewFinder.find<ImageView>(R.id.album_imageview, root)
            if (albumImageview != null) {
                missingId = R.id.album_name_edittext
                val albumNameEdittext = ViewFinder.find<EditText>(R.id.album_name_edittext, root)
                if (albumNameEdittext != null) {
                    missingId = R.id.close_layout
                    val closeLayout = ViewFinder.find<LinearLayout>(R.id.close_layout, root)
                    if (closeLayout != null) {
                        missingId = R.id.create_album_button
                        val createAlbumButton = ViewFinder.find<Button>(R.id.create_album_button, root)
                        if (createAlbumButton != null) {
                            missingId = R.id.title_textview
                            // The title view is only checked for presence; the binding does not
                            // keep it.
                            if (ViewFinder.find<TextView>(R.id.title_textview, root) != null) {
                                // Casts the inflated root, so the layout's top view must be a
                                // LinearLayout.
                                binding = ImageEditBinding(
                                    root as LinearLayout,
                                    addAlbumPhotoLayout,
                                    albumImageview,
                                    albumNameEdittext,
                                    closeLayout,
                                    createAlbumButton
                                )
                                // The strings are event names passed along with each scale click.
                                createAlbumButton.setScaleClickWithEvent({ createAlbum() }, "create_album")
                                binding?.imageContainer?.setScaleClickWithEvent(SnacksOrAlbumClickListener(this, 1), "add_album")
                                binding?.bottomRow?.setScaleClick(CloseClickListener(this, 1))
                                return binding?.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the full resource name of missingId goes into the
        // message and null is returned.
        Errors.fail("Missing required view with ID: " + root.resources.getResourceName(missingId))
        return null
    }

    /**
     * Appends a new album under the typed name and shows the OK dialog; an empty name only shows
     * its message.
     */
    private fun createAlbum() {
        // Without a context the tap does nothing.
        if (context == null) return
        // binding!! relies on the view still existing. The text is taken as typed, so only a
        // zero-length name is refused; "  " counts as a name.
        val name = binding!!.inputField.text.toString()
        if (name.isNotEmpty()) {
            // The whole list is loaded, extended at its end and written back. The new album is
            // built with 0 and an empty list as its last two arguments.
            val albums = PrtSharedPrefUtils.getAlbumList()
            albums.add(PrtAlbum(name, imageUri, 0, ArrayList()))
            PrtSharedPrefUtils.setAlbumList(albums)
            // The album is already saved at this point; an unavailable activity only skips the
            // confirmation dialog.
            if (!FragmentUtils.isActivityUnavailable(activity)) {
                AlbumOkDialog(requireActivity(), CreateAlbumHolder(this)).show()
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.prt_album_name_can_t_blank), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views. accept checks binding for null after this, but createAlbum's
        // binding!! does not.
        binding = null
    }

}
