/*
 * Checks that HomeProgressDialog shows at most once a day, tracked under last_shown_date in the
 * activity's package-named preferences, and not while k_2.a is set, and that its timed progress
 * ends at 100% on the last page. Each show() builds a new dialog, shows it and runs the main
 * looper until idle.
 */
package app.homeprogress

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.work.k_2
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.homeprogress.model.HomeProgressDialogConfig
import com.selvelix.pregnancytrackerapp22.homeprogress.model.HomeProgressLastPage
import com.selvelix.pregnancytrackerapp22.homeprogress.model.HomeProgressPage
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeProgressDialogTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val prefs = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
    private val config = HomeProgressDialogConfig(
        listOf(HomeProgressPage(R.string.finish, R.string.next), HomeProgressPage(R.string.done, R.string.next)),
        HomeProgressLastPage(R.drawable.app_rate_top_image, R.string.finish, R.string.button_continue)
    )
    /**
     * Counts calls of the dialog's fourth argument, which a refused show makes.
     */
    private var dismissed = 0

    private fun show() = HomeProgressDialog(activity, config, {}, { dismissed++ }).apply {
        show()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * k_2.a is static, so it is cleared after every test to keep it out of the next.
     */
    @After
    fun clearPremium() {
        k_2.a = false
    }

    @Test
    fun showsOnceADayAndNeverToSubscribers() {
        // Today in the dialog's own date format, to match what a shown dialog stores.
        val today = HomeProgressDates.dateFormat.format(Calendar.getInstance().time)
        assertTrue(show().isShowing)
        assertEquals(today, prefs.getString("last_shown_date", null))
        assertFalse(show().isShowing)
        assertEquals(1, dismissed)

        // An old date lifts the daily limit, so only k_2.a can refuse the next show.
        prefs.edit().putString("last_shown_date", "January 1, 2000").apply()
        k_2.a = true
        assertFalse(show().isShowing)
        assertEquals(2, dismissed)
        k_2.a = false
        assertTrue(show().isShowing)
    }

    @Test
    fun theProgressEndsOnTheLastPage() {
        val dialog = show()
        // Ten seconds of main-looper time let the timed progress run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals("100%", dialog.binding.percentText.text.toString())
        assertEquals(activity.getString(R.string.button_continue), dialog.binding.actionButton.text.toString())
        assertEquals(activity.getString(R.string.finish), dialog.binding.titleText.text.toString())
    }
}
