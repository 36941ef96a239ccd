package soundassets

import com.selvelix.pregnancytrackerapp22.R

/**
 * Raw sounds of the white-noise list, one per entry the list shows.
 */
object SoundResourceIds {
    @JvmField
    val ids = intArrayOf(R.raw.white_noise_1, R.raw.white_noise_2, R.raw.white_noise_3)
}
