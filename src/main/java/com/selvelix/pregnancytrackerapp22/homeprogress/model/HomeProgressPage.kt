/*
 * String resource ids for one page's title and subtitle.
 */
package com.selvelix.pregnancytrackerapp22.homeprogress.model

import androidx.annotation.StringRes

data class HomeProgressPage(
    @param:StringRes val titleRes: Int,
    @param:StringRes val subtitleRes: Int
)
