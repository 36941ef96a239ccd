/*
 * Walks through the photo album screens of the pregnancy tracker. One test creates an album with a
 * cover, opens it, adds photos through the picker, and deletes and shares from the photo options
 * dialog; the other checks the blank-name rule. Pickers are answered by taking the activity
 * Robolectric recorded as started for result and returning a RESULT_OK intent that carries a file
 * URI. Albums are read back through PrtSharedPrefUtils, which lists the new album first.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.activities.PregnancyTrackerActivity
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PrtPhotoAlbumsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun image(name: String): Uri {
        val file = File(app.cacheDir, name)
        // Writes a real 8 x 8 PNG in the cache dir, so the returned file URI points at a decodable
        // image.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Opens the photos tab and goes on to the create-album screen. */
    private fun openCreateAlbum(): PregnancyTrackerActivity {
        val a = Robolectric.buildActivity(PregnancyTrackerActivity::class.java).setup().get()
        // Changing the bottom navigation selection opens the photos tab.
        a.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.nav_prt_photos
        idle()
        click(a.findViewById(R.id.create_album_button))
        return a
    }

    /** Taps [id], then answers the picker it starts with [uri]. */
    private fun pick(a: Activity, id: Int, uri: Uri) {
        click(a.findViewById(id))
        val started = shadowOf(a).nextStartedActivityForResult
        // Returns the URI as the intent's data, the way a picker result carries the chosen item.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    private fun grid(a: Activity, id: Int): RecyclerView =
        a.findViewById<RecyclerView>(id).apply { measure(0, 0); layout(0, 0, 1000, 4000) }

    private fun photoOption(a: Activity, optionId: Int) {
        // Taps the first photo; its options dialog then becomes the latest dialog.
        grid(a, R.id.photo_recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        click(ShadowDialog.getLatestDialog().findViewById(optionId))
    }

    @Test
    fun createAlbumAddTwoPhotosDeleteOneShareOne() {
        val a = openCreateAlbum()
        val cover = image("cover.png")
        pick(a, R.id.add_album_photo_layout, cover)
        a.findViewById<EditText>(R.id.album_name_edittext).setText("Scans")
        click(a.findViewById(R.id.create_album_button))
        // Confirms the dialog shown after the album is created.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button))

        // Back on the photos tab, which moves on to the albums: the new one first, then the defaults.
        val albums = grid(a, R.id.album_recyclerView)
        // The new album plus the default ones makes 3.
        assertEquals(3, albums.adapter!!.itemCount)
        // The cover is stored as its URI string on the first album.
        assertEquals(cover.toString(), PrtSharedPrefUtils.getAlbumList()[0].photoUriString)
        albums.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()

        val first = image("first.png"); val second = image("second.png")
        pick(a, R.id.add_photo_button, first)
        // Two photos are added in the order first, then second.
        pick(a, R.id.add_photo_button, second)
        assertEquals(2, grid(a, R.id.photo_recyclerView).adapter!!.itemCount)

        photoOption(a, R.id.delete_layout)
        // Position 0 held the first photo, so only the second one remains.
        assertEquals(listOf(second.toString()), PrtSharedPrefUtils.getAlbumList()[0].photoList.map { it.photoUriString })
        assertEquals(1, grid(a, R.id.photo_recyclerView).adapter!!.itemCount)

        photoOption(a, R.id.share_layout)
        val sent = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The share intent carries the remaining photo's URI as its stream extra.
        assertEquals(second, sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun albumNeedsAName() {
        val a = openCreateAlbum()
        click(a.findViewById(R.id.create_album_button))
        // A blank name shows a toast and saves no album.
        assertEquals(app.getString(R.string.prt_album_name_can_t_blank), ShadowToast.getTextOfLatestToast())
        assertTrue(PrtSharedPrefUtils.getAlbumList().isEmpty())
    }
}
