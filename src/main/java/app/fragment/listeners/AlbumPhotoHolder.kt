/*
 * Pairs an album-photos fragment with one PrtPhoto so the two travel together as one value.
 */
package app.fragment.listeners

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.fragments.PrtAlbumPhotosFragment
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtPhoto

class AlbumPhotoHolder(
    val fragment: PrtAlbumPhotosFragment,
    val photo: PrtPhoto
)
