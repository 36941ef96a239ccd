package sounds

import api.AdSource
import api.ApiClient
import api.MusicCategoriesApi
import app.meditation.MeditationAudio
import app.meditation.MusicType
import app.meditation.TimeFormatter
import medstub.MeditationMusicServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class MeditationMusicServiceTest {

    companion object {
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
            System.setProperty("meditation.base_url", server.baseUrl())
        }
    }

    @Test
    fun categoriesAndTheTracksOfATypeComeFromTheService() {
        val retrofit = ApiClient.getClient(RuntimeEnvironment.getApplication())
        val categories = retrofit.create(MusicCategoriesApi::class.java).getCategories().execute().body()!!
        assertEquals(listOf("ocean", "sleep"), categories.map { it.categoryName })

        val tracks = retrofit.create(AdSource::class.java)
            .placement(MeditationAudio.getSoundName(MusicType.SLEEP)).execute().body()!!
        assertEquals("soft rain", tracks.single().name)
        assertEquals(64, URL(tracks.single().filePath.replace(" ", "%20")).readBytes().size)
        assertEquals("", MeditationAudio.getSoundName(null))
    }

    @Test
    fun playerTimesShowMinutesAndSecondsAndHoursFromOneHourOn() {
        assertEquals("01:05", TimeFormatter.format(65_999))
        assertEquals("1:02:05", TimeFormatter.format(3_725_000))
    }
}
