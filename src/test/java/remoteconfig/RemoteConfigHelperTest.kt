/*
 * Starts the remote config helper on the app and checks that its values, read through three
 * different accessors, come from the app's defaults.
 */
package remoteconfig

import com.selvelix.pregnancytrackerapp22.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteConfigHelperTest {

    @Test
    fun answersFromTheAppDefaultsUnderEveryName() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        val helper = RemoteConfigHelper.ConfigProvider.init2(app, true)!!
        var completed = false
        // The completion listener is set after init2; idling the main looper lets the fetch result
        // reach it.
        helper.onCompleteListener = com.google.android.gms.tasks.OnCompleteListener { completed = it.isSuccessful }
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertTrue(completed)

        val values = RemoteConfigHelper.ConfigProvider.values
        // The same defaults answer through values, get() and getValues().
        assertTrue(values.isEnabled("main_inters_enable"))
        assertEquals("main", RemoteConfigHelper.ConfigProvider.get().getString("notif_permission"))
        assertEquals(99L, RemoteConfigHelper.ConfigProvider.getValues()["total_inters_count"])
        // A key the defaults do not hold reads as off, zero and empty.
        assertFalse(values.getBoolean("no_such_key"))
        assertEquals(0L, values.getLong("no_such_key"))
        assertEquals("", values.getString("no_such_key"))
    }
}
