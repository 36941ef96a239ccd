/*
 * Runs one deferred action on an Object target chosen by actionId. Id 0 restores a fragment's icon
 * visibility, id 1 starts the second half of a DualAnimation, and id 2 syncs an
 * ExclusiveStateHolder's popup state with its text view. Any other id treats the target as
 * FirebaseMessaging and syncs its proxy notification retention setting. Cases 0 and 1 pair with
 * DeferredDispatchRunnable cases 0 and 4.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.firebase.messaging.FirebaseMessaging;
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments.BHBProcessFragment;

import app.ui.layout.ItemCardBinding;

import common.FragmentUtils;

import effects.DualAnimation;

import executors.InlineExecutor;

import handlers.ProxiedNotificationHandler;

import notifications.AnalyticsSettings;
import notifications.ProxyPreferences;
import notifications.RetentionSavedListener;
import notifications.RpcClient;

import widgets.ExclusiveStateHolder;

public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final int actionId;

    public DispatchRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {

         switch (this.actionId) {

             case 0:
                 BHBProcessFragment fragment = (BHBProcessFragment) this.target;
                 // A run posted after the fragment was torn down or detached, or whose binding is
                 // gone, does nothing.
                 if (!FragmentUtils.isFragmentInvalid(fragment) && fragment.getContext() != null) {
                     ItemCardBinding binding = fragment.binding;
                     if (binding != null) {
                         binding.iconOne.setVisibility(View.VISIBLE);
                     }
                 }
                 return;

            case 1:
                DualAnimation animation = (DualAnimation) this.target;
                animation.secondAnimation.start();
                return;

            case 2:
                ExclusiveStateHolder holder = (ExclusiveStateHolder) this.target;
                boolean isShowing = holder.textView.isPopupShowing();
                // updatePopupState runs before the field is overwritten, so during that call
                // popupShowing still holds the previous value.
                holder.updatePopupState(isShowing);
                holder.popupShowing = isShowing;
                return;

            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                Context context = firebaseMessaging.c;
                AnalyticsSettings.initialize(context);
                RpcClient proxiedNotificationApi = firebaseMessaging.d;

                // The setting is read once here, so the stored-flag comparison and the RPC use the
                // same value.
                boolean messagingAttributionOnDevice = firebaseMessaging.f();
                // Keep the stored proxy retention flag in line with the current setting
                if (PlatformVersion.isAtLeastQ()) {
                    SharedPreferences sharedPreferences = ProxyPreferences.get(context);
                    // The RPC is sent when the key is absent or the stored value differs. For
                    // example, stored false with current true sends
                    // setRetainProxiedNotifications(true), while stored true with current true
                    // sends nothing.
                    if (!(sharedPreferences.contains("proxy_retention") && sharedPreferences.getBoolean("proxy_retention", false) == messagingAttributionOnDevice)) {
                        InlineExecutor executor = new InlineExecutor();
                        RetentionSavedListener listener = new RetentionSavedListener(context, messagingAttributionOnDevice);
                        proxiedNotificationApi.rpc.setRetainProxiedNotifications(messagingAttributionOnDevice).addOnSuccessListener(executor, listener);
                    }
                }

                // f() is called again rather than reusing the local. When it returns true, the
                // proxied notification data is fetched and handed to a ProxiedNotificationHandler
                // built for this instance.
                if (firebaseMessaging.f()) {
                    proxiedNotificationApi.rpc.getProxiedNotificationData().addOnSuccessListener(firebaseMessaging.g, new ProxiedNotificationHandler(firebaseMessaging));
                }
                return;
        }
    }

}
