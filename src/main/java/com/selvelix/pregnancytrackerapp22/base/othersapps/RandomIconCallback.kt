package com.selvelix.pregnancytrackerapp22.base.othersapps

import android.graphics.drawable.Drawable

/** Hears the icon of a randomly picked other app and how many apps the list holds. */
interface RandomIconCallback {
    fun onIconLoaded(randomAppIcon: Drawable, count: Int)
}
