/*
 * Shows one album's photos in a two-column grid and lets the user add or remove photos. The album
 * is read once from the fragment arguments in onCreate and kept in prtAlbum. accept and
 * deletePhoto change prtAlbum's photo list, save the album through PrtPregnancyWeekUtils, and then
 * refill photoAdapter through bindPhotoList. The add button runs pickPhotos only through the
 * activity's interstitial callback. Tapping a grid cell opens PhotoOptionsDialog for that photo.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import android.net.Uri
import listeners.ItemClickListener
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.activities.PregnancyTrackerActivity
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtAlbum
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtPhoto
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.utilities.PrtPregnancyWeekUtils
import common.FragmentUtils.isActivityInvalid
import common.FragmentUtils.isContextInvalid
import app.fragment.listeners.AlbumPhotoHolder
import app.ui.IntentLauncher
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters.PrtPhotoAdapter
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding.PrtFragmentAlbumPhotosBinding
import dialogs.PhotoOptionsDialog
import java.util.Calendar

/**
 * Fragment showing the photo grid inside an album.
 */
class PrtAlbumPhotosFragment : Fragment(), IntentLauncher.UriCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: PrtFragmentAlbumPhotosBinding? = null
    private lateinit var prtAlbum: PrtAlbum
    private lateinit var photoAdapter: PrtPhotoAdapter

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!

    /**
     * The system photo picker; registered with the fragment, so it is made at construction.
     */
    val albumAction = IntentLauncher(this, this)

    /**
     * Does nothing without a usable context, or when the fragment has no activity to launch the
     * picker from.
     */
    private fun pickPhotos() {
        if (isContextInvalid(context)) return

        activity?.let { albumAction.launchIntent(it) }
    }

    /**
     * Receives the picker result from IntentLauncher. A null Uri returns early, so nothing is
     * added or saved. The new PrtPhoto gets the current epoch milliseconds and the Uri in string
     * form.
     */
    override fun accept(uri: Uri?) {
        if (uri == null) return
        val photoUri = uri.toString()
        val photoList = prtAlbum.photoList

        photoList.add(
            PrtPhoto(Calendar.getInstance().timeInMillis, photoUri)
        )
        // The list was changed in place, and assigning it back keeps prtAlbum holding the changed
        // list even if the getter hands out a copy.
        prtAlbum.photoList = photoList

        // Saving is skipped without a valid context, but the grid is still refilled, so the new
        // photo then exists only in memory.
        if (!isContextInvalid(context)) {
            PrtPregnancyWeekUtils.saveAlbum(prtAlbum)
        }

        // Replaces the adapter's whole data set with the album's current list.
        bindPhotoList()
    }

    private fun bindPhotoList() {
        photoAdapter.setData(prtAlbum.photoList)
    }

    /**
     * The runnable only runs through PregnancyTrackerActivity.showInterstitialAd. With a null
     * activity or any other activity type, it never runs, so the picker does not open.
     */
    private fun runWhenActivityReady(runnable: Runnable) {
        if (activity == null) return

        if (activity is PregnancyTrackerActivity)
            (activity as PregnancyTrackerActivity).showInterstitialAd(runnable)
    }

    private fun showPhotoOptions(position: Int) {
        if (isActivityInvalid(activity)) return
        // Rejects negative positions such as RecyclerView's no-position value before indexing the
        // adapter.
        if (position < 0) return

        val photo = photoAdapter.getItem(position)

        // The dialog gets this fragment and an AlbumPhotoHolder built around the same photo.
        PhotoOptionsDialog(requireActivity(), this, photo, AlbumPhotoHolder(this, photo)).show()
    }

    /**
     * Delete from the photo options dialog.
     */
    fun deletePhoto(photo: PrtPhoto) {
        // Removes the first element equal to photo. If none matches, the album is still saved and
        // the grid refilled unchanged.
        val photoList = prtAlbum.photoList
        photoList.remove(photo)
        prtAlbum.photoList = photoList

        if (!isContextInvalid(context)) {
            PrtPregnancyWeekUtils.saveAlbum(prtAlbum)
        }

        bindPhotoList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one PrtAlbumsFragment.openAlbum uses. A missing album throws here
        // and stops the fragment from being created.
        prtAlbum = requireArguments().getParcelable<PrtAlbum>("prt_album_object_name")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PrtFragmentAlbumPhotosBinding.inflate(inflater, container, false)
        val rootView = getBinding().root

        getBinding().albumNameTextview.text = prtAlbum.name
        getBinding().addPhotoButton.setOnClickListener { runWhenActivityReady { pickPhotos() } }

        // Starts empty. onViewCreated fills it from prtAlbum once the view exists.
        photoAdapter = PrtPhotoAdapter(ArrayList(), object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (position < 0) return

                showPhotoOptions(position)
            }
        })

        getBinding().photoRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        getBinding().photoRecyclerView.setHasFixedSize(true)
        getBinding().photoRecyclerView.adapter = photoAdapter

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has created photoAdapter, which bindPhotoList needs.
        bindPhotoList()
    }

}
