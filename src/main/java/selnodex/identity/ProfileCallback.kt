package selnodex.identity

import com.selnodex.models.SelnodexProfile
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult

/** Hands the fetched profile (null when the fetch failed) to [onProfile]. */
class ProfileCallback(private val onProfile: (SelnodexProfile?) -> Unit) : ResultCallback<SelnodexResult<SelnodexProfile>> {
    override fun onResult(result: SelnodexResult<SelnodexProfile>) {
        onProfile((result as? SelnodexResult.Success)?.value)
    }
}
