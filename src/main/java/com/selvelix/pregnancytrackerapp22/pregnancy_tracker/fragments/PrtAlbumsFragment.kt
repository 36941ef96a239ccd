package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.selvelix.pregnancytrackerapp22.apputils.NavigationUtils
import com.selvelix.pregnancytrackerapp22.apputils.OnItemClickListener
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.models.PrtAlbum
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.utilities.PrtPregnancyWeekUtils
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.utilities.PrtSharedPrefUtils
import extensions.isContextInvalid
import extensions.isFragmentInvalid
import resources.R
import adapters.PrtAlbumAdapter
import databinding.PrtAlbumsBinding

/**
 * Fragment that shows saved albums and navigation into the album flow.
 */
class PrtAlbumsFragment : Fragment() {

    private var binding: PrtAlbumsBinding? = null
    private lateinit var albumAdapter: PrtAlbumAdapter

    private fun getBinding() = binding!!

    /**
     * Seeds the default albums into storage only once. The flag is set before the albums are read
     * and written.
     */
    private fun loadAlbumsFromStorage() {
        if (context == null) return

        if (!PrtSharedPrefUtils.isDefaultAlbumAdded()) {
            PrtSharedPrefUtils.setDefaultAlbumAdded(true)

            val prtAlbums = PrtSharedPrefUtils.getAlbums()
            // The defaults are appended after any albums already stored.
            prtAlbums.addAll(PrtPregnancyWeekUtils.loadAlbums(requireContext()))

            // The cast requires getAlbums to return an ArrayList, or a ClassCastException is
            // thrown.
            PrtSharedPrefUtils.setAlbums(prtAlbums as ArrayList<PrtAlbum>)
        }
    }

    private fun openAlbum(position: Int) {
        if (isFragmentInvalid(this)) return
        if (isContextInvalid(context)) return

        val selectedAlbum = albumAdapter.getItem(position)
        val albumBundle = Bundle().apply {
            // The key must match the one PrtAlbumPhotosFragment reads in onCreate.
            putParcelable("prt_album_object_name", selectedAlbum)
        }
        val navController = NavHostFragment.findNavController(this)

        NavigationUtils.navigateWithArgs(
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
        NavigationUtils.navigateWithArgs(navController, R.id.prt_albums_to_create_album, R.id.nav_prt_albums)
    }

    private fun refreshAlbumList() {
        if (context == null) return

        val albumList = PrtSharedPrefUtils.getAlbums()
        albumAdapter.submitList(albumList)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PrtAlbumsBinding.inflate(inflater, container, false)
        val rootView = getBinding().root

        getBinding().createButton.setOnClickListener { openCreateAlbum() }

        albumAdapter = PrtAlbumAdapter(ArrayList(), object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (position < 0) return

                openAlbum(position)
            }
        })

        getBinding().albumRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        getBinding().albumRecycler.setHasFixedSize(true)
        getBinding().albumRecycler.adapter = albumAdapter

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeding runs before the refresh, so the first load already shows the default albums.
        loadAlbumsFromStorage()
        refreshAlbumList()
    }

}
