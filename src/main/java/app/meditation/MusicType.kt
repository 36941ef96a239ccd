package app.meditation

/**
 * The meditation music categories; MeditationMusicsActivity receives one as its "music_type" extra.
 */
enum class MusicType {
    SLEEP, OCEAN, NATURE, MEDITATION
}
