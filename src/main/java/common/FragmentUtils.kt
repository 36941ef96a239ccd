/*
 * Answers whether an activity, context or fragment is still fit to use and whether the network is
 * up, and adds a store link and a dp conversion. Most checks funnel into isActivityInvalid or
 * isFragmentInvalid, and the many other names return exactly those results, so changing either
 * base check changes all of them. Null input counts as invalid or offline throughout.
 */
package common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import androidx.fragment.app.Fragment

/** State checks made before a screen touches its activity, context or navigation. */
object FragmentUtils {

    /**
     * Unlike isActivityInvalid, this treats an activity that is finishing but not yet destroyed as
     * alive.
     */
    @JvmStatic
    fun isActivityDestroyed(activity: Activity?): Boolean = activity == null || activity.isDestroyed

    /**
     * This is the base activity check: a null, finishing or destroyed activity all give true.
     */
    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed

    @JvmStatic
    fun isActivityUnavailable(activity: Activity?): Boolean = isActivityInvalid(activity)

    fun isActivityUnusable(activity: Activity?): Boolean = isActivityInvalid(activity)

    fun isFinishingOrDestroyed(activity: Activity?): Boolean = isActivityInvalid(activity)

    @JvmStatic
    fun isFinishing(activity: Activity?): Boolean = isActivityInvalid(activity)

    @JvmStatic
    fun isActivityGone(activity: Activity?): Boolean = isActivityInvalid(activity)

    /**
     * A non-null context that is not an Activity, such as the application context, is treated as
     * valid. Only an Activity context is checked for finishing or destruction.
     */
    @JvmStatic
    fun isContextInvalid(context: Context?): Boolean = context == null || (context is Activity && isActivityInvalid(context))

    /**
     * The result is false only when the fragment is added, not being removed, not detached, and
     * has a host activity that passes isActivityInvalid. A fragment with no activity yet counts as
     * invalid.
     */
    @JvmStatic
    fun isFragmentInvalid(fragment: Fragment?): Boolean =
        fragment == null || !fragment.isAdded || fragment.isRemoving || fragment.isDetached || isActivityInvalid(fragment.activity)

    @JvmStatic
    fun isFragmentUnavailable(fragment: Fragment?): Boolean = isFragmentInvalid(fragment)

    @JvmStatic
    fun isFragmentUnusable(fragment: Fragment?): Boolean = isFragmentInvalid(fragment)

    @JvmStatic
    fun isInvalid(fragment: Fragment?): Boolean = isFragmentInvalid(fragment)

    @JvmStatic
    fun isFragmentDetached(fragment: Fragment?): Boolean = isFragmentInvalid(fragment)

    @JvmStatic
    fun isDetachedOrRemoving(fragment: Fragment?): Boolean = isFragmentInvalid(fragment)

    @JvmStatic
    fun isActivityFinishing(activity: Activity?): Boolean = isActivityInvalid(activity)

    @JvmStatic
    fun isActivityUnsafe(activity: Activity?): Boolean = isActivityInvalid(activity)

    @JvmStatic
    fun isUnavailable(activity: Activity?): Boolean = isActivityInvalid(activity)

    @JvmStatic
    fun isUnavailable(fragment: Fragment?): Boolean = isFragmentInvalid(fragment)

    @JvmStatic
    fun isActivityClosed(activity: Activity?): Boolean = isActivityInvalid(activity)

    @JvmStatic
    fun isInternetConnected(activity: Activity?): Boolean = isNetworkAvailable(activity)

    @JvmStatic
    fun isNetworkAvailable(activity: Activity?): Boolean {
        // The safe cast with the elvis operator returns false when the activity is null or no
        // connectivity service comes back.
        val manager = activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        // With no active network the chain yields null, and the == true comparison turns that into
        // false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** Opens the app's store page; without a store or browser the click does nothing. */
    @JvmStatic
    fun openStore(context: Context, packageName: String) {
        // The https details URL lets either a store app or a browser take the intent.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * This adds a view check to isFragmentInvalid, so an attached fragment whose view is not
     * created yet, or is already destroyed, also counts as unsafe.
     */
    @JvmStatic
    fun isUnsafeToNavigate(fragment: Fragment?): Boolean = isFragmentInvalid(fragment) || fragment?.view == null

    /**
     * The value is multiplied by the display density: on a density-2.0 screen, 16 dp gives 32 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}

/**
 * Extension form of isFragmentInvalid for Kotlin callers.
 */
fun Fragment.isUnavailable(): Boolean = FragmentUtils.isFragmentInvalid(this)

/** [dp] in pixels on this device. */
fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
