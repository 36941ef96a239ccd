package heartrateactions

import android.Manifest
import android.view.View
import app.events2.AdGatedActivity
import com.selvelix.pregnancytrackerapp22.heart_rate.fragments.HRHomeFragment

/** Start on the heart-rate home: after the interstitial gate, asks for the camera and measures. */
class HeartRateClickListener(val fragment: HRHomeFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity as? AdGatedActivity ?: return
        activity.runAfterAd { fragment.permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA)) }
    }
}
