/*
 * Opens the track screen for a tapped category, matching it to a MusicType by its sound name.
 */
package com.applovin.impl

import android.content.Intent
import app.meditation.MeditationAudio
import app.meditation.MusicType
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicCategoriesActivity
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicsActivity
import com.selvelix.pregnancytrackerapp22.meditation.models.MedCategory

/**
 * Category tap: opens the category's tracks, passing its MusicType as "music_type".
 */
class CategoryClickHandler(val activity: MeditationMusicCategoriesActivity) {
    fun onCategoryClick(category: MedCategory) {
        // The name match ignores case and the first match wins. With no match the type is null,
        // and the extra carries null.
        val type = MusicType.values().firstOrNull { MeditationAudio.getSoundName(it).equals(category.categoryName, ignoreCase = true) }
        activity.startActivity(Intent(activity, MeditationMusicsActivity::class.java).putExtra("music_type", type))
    }
}
