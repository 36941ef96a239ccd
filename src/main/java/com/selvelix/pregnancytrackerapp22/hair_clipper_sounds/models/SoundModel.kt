/*
 * Pairs a display name with an Int value for one sound entry.
 */
package com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.models

data class SoundModel(
    val name: String,
    val extra: Int
)
