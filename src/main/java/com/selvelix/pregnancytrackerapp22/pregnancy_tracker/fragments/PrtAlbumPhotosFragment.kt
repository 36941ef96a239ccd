package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.selvelix.pregnancytrackerapp22.apputils.OnItemClickListener
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.activities.PregnancyTrackerActivity
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.models.PrtAlbum
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.models.PrtPhoto
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.utilities.PrtPregnancyWeekUtils
import extensions.isActivityInvalid
import extensions.isContextInvalid
import gun0912.tedimagepicker.builder.TedImagePicker
import adapters.PrtPhotoAdapter
import databinding.PrtAlbumPhotosBinding
import dialogs.PrtPhotoDeleteDialog
import listeners.PhotoDeleteListener
import java.util.Calendar

/**
 * Fragment showing the photo grid inside an album.
 */
class PrtAlbumPhotosFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views between
     * onDestroyView and the next onCreateView.
     */
    private var binding: PrtAlbumPhotosBinding? = null
    private lateinit var prtAlbum: PrtAlbum
    private lateinit var photoAdapter: PrtPhotoAdapter

    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!

    private fun pickPhotos() {
        if (isContextInvalid(context)) return

        context?.let { pickerContext ->
            TedImagePicker.with(pickerContext).start { uri ->
                val photoUri = uri.toString()
                // The list is changed in place and then assigned back, so prtAlbum holds the new
                // photo before it is saved.
                val photoList = prtAlbum.photoList

                // Each photo is stamped with the current time in milliseconds along with the
                // picked URI string.
                photoList.add(
                    PrtPhoto(Calendar.getInstance().timeInMillis, photoUri)
                )
                prtAlbum.photoList = photoList

                // When the context is gone the save is skipped, but the in-memory album and the
                // grid still change.
                if (!isContextInvalid(context)) {
                    PrtPregnancyWeekUtils.saveAlbum(prtAlbum)
                }

                bindPhotoList()
            }
        }
    }

    private fun bindPhotoList() {
        photoAdapter.submitList(prtAlbum.photoList)
    }

    /**
     * The runnable is handed only to PregnancyTrackerActivity.showInterstitialAd. With any other
     * host activity, or none, it never runs.
     */
    private fun runWhenActivityReady(runnable: Runnable) {
        if (activity == null) return

        if (activity is PregnancyTrackerActivity)
            (activity as PregnancyTrackerActivity).showInterstitialAd(runnable)
    }

    private fun confirmPhotoDelete(position: Int) {
        if (isActivityInvalid(activity)) return
        if (position < 0) return

        val photo = photoAdapter.getItem(position)

        PrtPhotoDeleteDialog(
            requireActivity(),
            photo,
            object : PhotoDeleteListener {
                override fun onCancel() {}

                override fun onConfirm() {
                    val photoList = prtAlbum.photoList
                    // Removes the first photo equal to the dialog's photo, then saves and rebinds
                    // the same way as adding.
                    photoList.remove(photo)
                    prtAlbum.photoList = photoList

                    if (!isContextInvalid(context)) {
                        PrtPregnancyWeekUtils.saveAlbum(prtAlbum)
                    }

                    bindPhotoList()
                }
            }
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one PrtAlbumsFragment puts in the bundle. A missing album throws
        // here, before onCreateView reads prtAlbum.
        prtAlbum = requireArguments().getParcelable<PrtAlbum>("prt_album_object_name")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PrtAlbumPhotosBinding.inflate(inflater, container, false)
        val rootView = getBinding().root

        getBinding().albumName.text = prtAlbum.name
        getBinding().addButton.setOnClickListener { runWhenActivityReady { pickPhotos() } }

        photoAdapter = PrtPhotoAdapter(ArrayList(), object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (position < 0) return

                confirmPhotoDelete(position)
            }
        })

        getBinding().photoRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        getBinding().photoRecycler.setHasFixedSize(true)
        getBinding().photoRecycler.adapter = photoAdapter

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created in onCreateView, so the list can be bound here.
        bindPhotoList()
    }

}
