/*
 * Writes and reads the two extras for the music-length service. The keys are private constants
 * here, so the writer and the readers use the same keys.
 */
package intents

import android.content.Intent
import app.meditation.MusicType
import com.selvelix.pregnancytrackerapp22.meditation.models.MedMusic
import java.util.ArrayList

/**
 * The extras MedGetTotalMSecService is started with: the category and its tracks.
 */
object MedIntents {
    private const val SOUND = "sound"
    private const val MUSIC_LIST = "music_list"

    @JvmStatic
    fun write(intent: Intent, sound: MusicType?, musics: ArrayList<MedMusic>): Intent =
        intent.putExtra(SOUND, sound).putParcelableArrayListExtra(MUSIC_LIST, musics)

    /**
     * A null intent, a missing extra, or an extra of another type all give null.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun readSound(intent: Intent?): MusicType? = intent?.getSerializableExtra(SOUND) as? MusicType

    /**
     * Never returns null: a null intent or a missing list gives a new empty list.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun readMusicList(intent: Intent?): ArrayList<MedMusic> =
        intent?.getParcelableArrayListExtra<MedMusic>(MUSIC_LIST) ?: ArrayList()
}
