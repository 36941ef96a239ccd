package utils

import android.content.Context
import common.FragmentUtils

object ResourceUtils {
    /** Ads are off for a subscriber (the app's premium state). */
    fun isAdFree(context: Context): Boolean = androidx.work.k_2.a || androidx.work.k_2.b

    fun dpToPx(context: Context, dp: Float): Float = FragmentUtils.dpToPx(context, dp)
}
