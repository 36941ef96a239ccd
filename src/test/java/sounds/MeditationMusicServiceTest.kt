/*
 * Robolectric tests of the meditation music features against a loopback music server that serves a
 * temporary folder with two category folders, "ocean" empty and "sleep" holding one 64-byte track.
 * The first test calls the API interfaces directly and fetches the track's bytes. The second
 * drives the screens from the baby-sounds hub through categories and tracks into a started, bound
 * MedMediaPlayerService, then pauses it by broadcast and seeks with the bar. The last checks the
 * player's time format. All tests share one server, whose address must be set in the system
 * property before the app first builds its Retrofit client.
 */
package sounds

import testing.tap

import android.content.ComponentName
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.AdSource
import api.ApiClient
import api.MusicCategoriesApi
import app.meditation.MeditationAudio
import app.meditation.MusicType
import app.meditation.TimeFormatter
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.baby_sounds.activities.BabySoundsActivity
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicCategoriesActivity
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicsActivity
import com.selvelix.pregnancytrackerapp22.meditation.services.MedMediaPlayerService
import medstub.MeditationMusicServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URL
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class MeditationMusicServiceTest {

    companion object {
        /**
         * The byte values 0..63 only give the file a known size; the first test checks that
         * exactly 64 bytes come back over HTTP.
         */
        private val folder: File = Files.createTempDirectory("meditation").toFile().apply {
            File(this, "ocean").mkdirs()
            File(this, "sleep").mkdirs()
            File(this, "sleep/soft rain.wav").writeBytes(ByteArray(64) { it.toByte() })
        }
        // One server for the class: the app keeps its Retrofit instance, and with it the address.
        private val server = MeditationMusicServer(folder)

        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheServer() {
            // Runs once before any test, so the first ApiClient.getClient call already sees this
            // address.
            System.setProperty("meditation.base_url", server.baseUrl())
        }
    }

    @Test
    fun categoriesAndTheTracksOfATypeComeFromTheService() {
        val retrofit = ApiClient.getClient(RuntimeEnvironment.getApplication())
        // execute() is a blocking call; body()!! fails the test if the server answered without a
        // body.
        val categories = retrofit.create(MusicCategoriesApi::class.java).getCategories().execute().body()!!
        // The expected order is ocean then sleep, and the second test relies on it when it opens
        // position 1.
        assertEquals(listOf("ocean", "sleep"), categories.map { it.categoryName })

        val tracks = retrofit.create(AdSource::class.java)
            .placement(MeditationAudio.getSoundName(MusicType.SLEEP)).execute().body()!!
        // The track name drops the ".wav" extension.
        assertEquals("soft rain", tracks.single().name)
        // The returned path keeps the raw space of "soft rain", so it is encoded as %20 before
        // java.net.URL opens it.
        assertEquals(64, URL(tracks.single().filePath.replace(" ", "%20")).readBytes().size)
        // A null type maps to an empty sound name.
        assertEquals("", MeditationAudio.getSoundName(null))
    }

    private fun RecyclerView.awaitRows(): RecyclerView {
        // Waits up to 100 rounds of 20 ms of real time plus a main-looper idle for the background
        // load to fill the adapter; rounds after the list fills do nothing, and a list still empty
        // only fails later at the !! lookups.
        repeat(100) { if (adapter!!.itemCount == 0) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        // A measure and a 480×800 layout make the RecyclerView bind its rows, without which
        // findViewHolderForAdapterPosition returns null.
        measure(0, 0); layout(0, 0, 480, 800)
        return this
    }

    @Test
    fun relaxingSoundsOpenACategoryWhoseTrackPlaysPausesAndSeeksThroughTheService() {
        // Every media source reports a 60 000 ms duration, the basis of the seek check at the end.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val app = RuntimeEnvironment.getApplication()
        val start = Intent(app, MedMediaPlayerService::class.java).setAction("ADM_MED_ACTION_START_FOREGROUND_SERVICE")
        val service = Robolectric.buildService(MedMediaPlayerService::class.java, start).create().startCommand(0, 1).get()
        // Registers the started service's binder, so activities that bind to MedMediaPlayerService
        // get this same instance, and the assertions below read the state the screens changed.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MedMediaPlayerService::class.java), service.onBind(start))

        val hub = Robolectric.buildActivity(BabySoundsActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.relaxing_sounds_layout).tap()
        val categories = Robolectric.buildActivity(MeditationMusicCategoriesActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        val categoryList = categories.findViewById<RecyclerView>(R.id.mfListViewMusic).awaitRows()
        assertEquals(app.getString(R.string.mym_med_sleep_sounds),
            categoryList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.categoryText).text)
        categoryList.findViewHolderForAdapterPosition(1)!!.itemView.tap()

        val opened = shadowOf(categories).nextStartedActivity
        // The category screen hands the chosen type to the track list in the "music_type" extra.
        assertEquals(MusicType.SLEEP, opened.getSerializableExtra("music_type"))
        val tracks = Robolectric.buildActivity(MeditationMusicsActivity::class.java, opened).setup().get()
        tracks.findViewById<RecyclerView>(R.id.mfListViewMusic).awaitRows().findViewHolderForAdapterPosition(0)!!.itemView.tap()
        ShadowLooper.idleMainLooper()
        val player = service.playerHolder!!.mediaPlayer!!
        assertTrue(service.isPlaying)
        // The player is given the percent-encoded URL of the file.
        assertTrue(service.playerHolder!!.currentPath.endsWith("/sleep/soft%20rain.wav"))
        assertEquals("soft rain", service.musicName)

        // The action goes to the app's own package; with a track playing it leaves the service not
        // playing, as asserted next.
        app.sendBroadcast(Intent("ADM_MED_ACTION_PLAY").setPackage(app.packageName))
        ShadowLooper.idleMainLooper()
        assertFalse(service.isPlaying)

        val seekBar = tracks.findViewById<SeekBar>(R.id.mfSeekBar)
        // For progress 40 the expected position is 40 % of the 60 000 ms duration, 24 000 ms,
        // which the seek applies when the touch is lifted.
        seekBar.progress = 40 // where the finger leaves the bar
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 5f, 0))
        ShadowLooper.idleMainLooper()
        assertEquals(24_000, player.currentPosition)
    }

    @Test
    fun playerTimesShowMinutesAndSecondsAndHoursFromOneHourOn() {
        // Milliseconds are cut to whole seconds: 65 999 ms is 65 s, shown as 01:05; 3 725 000 ms
        // is 3 725 s, that is 1 h 2 min 5 s, shown as 1:02:05, with unpadded hours only from one
        // hour on.
        assertEquals("01:05", TimeFormatter.format(65_999))
        assertEquals("1:02:05", TimeFormatter.format(3_725_000))
    }
}
