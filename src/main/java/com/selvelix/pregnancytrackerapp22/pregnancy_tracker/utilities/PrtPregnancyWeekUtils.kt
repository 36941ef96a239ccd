package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.utilities

import android.content.Context
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtAlbum
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils

/**
 * The album helpers the photo screens call.
 */
object PrtPregnancyWeekUtils {

    /** The default albums: one per name in the array, each with the bundled album image. */
    @JvmStatic
    fun loadAlbums(context: Context): ArrayList<PrtAlbum> =
        context.resources.getStringArray(R.array.prt_default_album_list_array)
            .mapTo(ArrayList()) { PrtAlbum(it, "", R.drawable.prt_img_default_album, ArrayList()) }

    /** Stores the album's photo list on every saved album of the same name. */
    @JvmStatic
    fun saveAlbum(album: PrtAlbum) {
        val albums = PrtSharedPrefUtils.getAlbumList()
        albums.forEach { if (it.name == album.name) it.photoList = album.photoList }
        PrtSharedPrefUtils.setAlbumList(albums)
    }
}
