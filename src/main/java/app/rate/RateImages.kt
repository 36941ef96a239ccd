/*
 * Six drawable ids in a fixed order; index 0 is ic_rate_image_1.
 */
package app.rate

import com.selvelix.pregnancytrackerapp22.R

object RateImages {
    val drawableIds = intArrayOf(
        R.drawable.ic_rate_image_1,
        R.drawable.ic_rate_image_2,
        R.drawable.ic_rate_image_3,
        R.drawable.ic_rate_image_4,
        R.drawable.ic_rate_image_5,
        R.drawable.ic_rate_image_6
    )
}
