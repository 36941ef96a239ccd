/*
 * One Robolectric test of the white-noise screen: tapping the hub's white-noise tile must start
 * WhiteNoisesActivity, whose list shows three sounds. The test reaches the list's home fragment
 * through the NavHostFragment's primary navigation fragment and watches that fragment's
 * MediaPlayer. A click on row 1 must play raw white_noise_2, and a second click on the same row
 * must leave the fragment with no player.
 */
package sounds

import testing.tap

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.baby_sounds.activities.BabySoundsActivity
import com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.activities.WhiteNoisesActivity
import com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.fragments.WhiteNoisesHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class WhiteNoisesTest {

    @Test
    fun hubOpensWhiteNoisesWhereATapPlaysAndASecondTapStops() {
        // Every source reports a 250 ms duration.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(250, 0) }
        val hub = Robolectric.buildActivity(BabySoundsActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.white_noises_layout).tap()
        val next = shadowOf(hub).nextStartedActivity
        assertEquals(WhiteNoisesActivity::class.java.name, next.component?.className)

        val screen = Robolectric.buildActivity(WhiteNoisesActivity::class.java, next).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewSound)
        // Layout is needed before findViewHolderForAdapterPosition can return the rows' holders.
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        assertEquals(3, list.adapter?.itemCount)
        val fragment = (screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_white_noises) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as WhiteNoisesHomeFragment

        // performClick calls the row's click listener directly, with no touch events and no clock
        // advance, unlike tap.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.mediaPlayer!!.isPlaying)
        // Positions count from 0, so row 1 plays the second raw sound.
        assertEquals(R.raw.white_noise_2, shadowOf(fragment.mediaPlayer).sourceResId)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The second click on the row that is playing drops the fragment's player instead of
        // restarting it.
        assertNull(fragment.mediaPlayer)
    }
}
