package utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;

/**
 * Checks made before a screen touches its host or the network.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isFragmentUnavailable(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.isDetached() || fragment.isRemoving()
                || isActivityUnavailable(fragment.getActivity());
    }

    public static boolean isUnavailable(Activity activity) {
        return isActivityUnavailable(activity);
    }

    public static boolean isUnavailable(Fragment fragment) {
        return isFragmentUnavailable(fragment);
    }

    public static boolean isNetworkAvailable(Activity activity) {
        if (activity == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
