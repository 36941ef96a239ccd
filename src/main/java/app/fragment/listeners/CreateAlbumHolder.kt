/*
 * Wraps a create-album fragment into a single value that can be passed along.
 */
package app.fragment.listeners

import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtCreateAlbumFragment

class CreateAlbumHolder(
    val fragment: PrtCreateAlbumFragment
)
