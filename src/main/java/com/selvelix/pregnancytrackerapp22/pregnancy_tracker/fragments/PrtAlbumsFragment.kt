/*
 * Lists the saved albums in a two-column grid and navigates either into one album's photos or to
 * album creation. Each time the view is created, it first seeds storage once with the albums from
 * PrtPregnancyWeekUtils.loadAlbums, guarded by a flag in PrtSharedPrefUtils. It then shows the
 * stored list through albumAdapter. Tapping an album passes it as a parcelable under the key that
 * PrtAlbumPhotosFragment reads in onCreate.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import navigation.NavigationUtils
import listeners.ItemClickListener
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtAlbum
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.utilities.PrtPregnancyWeekUtils
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import common.FragmentUtils.isContextInvalid
import common.FragmentUtils.isFragmentInvalid
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters.PrtAlbumAdapter
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding.PrtFragmentAlbumsBinding

/**
 * Fragment that shows saved albums and navigation into the album flow.
 */
class PrtAlbumsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: PrtFragmentAlbumsBinding? = null
    private lateinit var albumAdapter: PrtAlbumAdapter

    /**
     * Throws NullPointerException outside the view's lifetime.
     */
    private fun getBinding() = binding!!

    /**
     * One-time seeding: the flag is checked and set first, so every later call skips this block.
     * The loaded albums are appended after any albums already stored.
     */
    private fun loadAlbumsFromStorage() {
        if (context == null) return

        if (!PrtSharedPrefUtils.isDefaultAlbumAdded()) {
            PrtSharedPrefUtils.setDefaultAlbumAdded(true)

            val prtAlbums = PrtSharedPrefUtils.getAlbums()
            prtAlbums.addAll(PrtPregnancyWeekUtils.loadAlbums(requireContext()))

            // The cast needs getAlbums to return an ArrayList at runtime, otherwise it throws
            // ClassCastException.
            PrtSharedPrefUtils.setAlbums(prtAlbums as ArrayList<PrtAlbum>)
        }
    }

    /**
     * The position comes from the click listener, which has already dropped negative values.
     */
    private fun openAlbum(position: Int) {
        if (isFragmentInvalid(this)) return
        if (isContextInvalid(context)) return

        val selectedAlbum = albumAdapter.getItem(position)
        val albumBundle = Bundle().apply {
            putParcelable("prt_album_object_name", selectedAlbum)
        }
        val navController = NavHostFragment.findNavController(this)

        // Passes the action to the photos screen and the albums destination id to NavigationUtils,
        // with the album bundle and a null final argument.
        NavigationUtils.navigate(
            navController,
            R.id.prt_albums_to_album_photos,
            R.id.nav_prt_albums,
            albumBundle,
            null
        )
    }

    private fun openCreateAlbum() {
        if (isFragmentInvalid(this)) return
        if (isContextInvalid(context)) return

        val navController = NavHostFragment.findNavController(this)
        NavigationUtils.navigate(navController, R.id.prt_albums_to_create_album, R.id.nav_prt_albums)
    }

    /**
     * Reads storage again on every call, so albums added elsewhere appear when this view is
     * recreated.
     */
    private fun refreshAlbumList() {
        if (context == null) return

        val albumList = PrtSharedPrefUtils.getAlbums()
        albumAdapter.setData(albumList)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PrtFragmentAlbumsBinding.inflate(inflater, container, false)
        val rootView = getBinding().root

        getBinding().createAlbumButton.setOnClickListener { openCreateAlbum() }

        albumAdapter = PrtAlbumAdapter(ArrayList(), object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (position < 0) return

                openAlbum(position)
            }
        })

        getBinding().albumRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        getBinding().albumRecyclerView.setHasFixedSize(true)
        getBinding().albumRecyclerView.adapter = albumAdapter

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeding must come before the refresh, so the first visit already shows the loaded
        // albums.
        loadAlbumsFromStorage()
        refreshAlbumList()
    }

}
