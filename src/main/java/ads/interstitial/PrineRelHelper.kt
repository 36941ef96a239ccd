/*
 * Holds state for an ad helper bound to the application: an enabled flag, a visibility flag and
 * the current activity reference. A PrineRelActivityTracker registered in the constructor keeps
 * visibility and the activity reference up to date. The constructor also creates an
 * AdResumeObserver for this object and passes it to j0_2.i.f.a.
 */
package ads.interstitial

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.v_2
import androidx.lifecycle.j0_2
import com.selvelix.pregnancytrackerapp22.MyApplication
import java.lang.ref.WeakReference

class PrineRelHelper(application: MyApplication, adapters: ArrayList<*>) : v_2 {

    var tagName: String? = null
    var enabled: Boolean
    var active = false
    var visible = true
    val adapters: ArrayList<*>
    var frequencyKeyName: String
    var interstitialHelper: InterstitialManager? = null
    /**
     * Weak, so a stored activity can be collected; get() may return null.
     */
    var activityRef: WeakReference<Activity?>? = null

    fun logMessage(message: String) {
        Log.d("MYM_PrineRel", message)
    }

    init {
        this.adapters = adapters
        visible = true
        enabled = true
        frequencyKeyName = "inters_frequency_key"
        val activityTracker: Application.ActivityLifecycleCallbacks = PrineRelActivityTracker(this)
        application.registerActivityLifecycleCallbacks(activityTracker)
        val resumeObserver = AdResumeObserver(this)
        j0_2.i.f.a(resumeObserver)
    }
}
