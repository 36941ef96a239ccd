/*
 * Resource ids for the final page: a drawable image, a title string and a button label.
 */
package com.selvelix.pregnancytrackerapp22.homeprogress.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class HomeProgressLastPage(
    @param:DrawableRes val imageRes: Int,
    @param:StringRes val titleRes: Int,
    @param:StringRes val buttonTextRes: Int
)
