/*
 * Runs one of several deferred actions on a single Object target, with actionId choosing both the
 * action and the type the target is cast to. Case 0 hides a fragment's icon and case 4 starts the
 * first half of a DualAnimation. Cases 1 to 3 hand the target to library static methods. Any other
 * id treats the target as a Context: on API 33 and later it copies stored app locales into the
 * platform locale manager once, and then it marks the sync as checked. A target whose type does
 * not match its actionId fails with ClassCastException at the cast.
 */
package app.ui.listeners;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;

import com.adjust.sdk.ActivityHandler;
import com.applovin.impl.w1_2;
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments.BHBProcessFragment;

import app.ui.layout.ItemCardBinding;

import common.FragmentUtils;

import collections.CompactSet;
import collections.IndexIterator;

import delegates.ActivityDelegate;

import effects.DualAnimation;

import localization.LocaleSet;
import localization.PlatformLocaleList;

import storage.LocaleStore;

import java.lang.ref.WeakReference;

public final class DeferredDispatchRunnable implements Runnable {

    /**
     * Holds the object the chosen action works on, strongly, for as long as this runnable is kept.
     */
    public final Object target;
    public final int actionId;

    public DeferredDispatchRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {

         switch (this.actionId) {

             case 0:
                 BHBProcessFragment fragment = (BHBProcessFragment) this.target;
                 // A run that arrives after the fragment became invalid or was detached leaves the
                 // view alone.
                 if (!FragmentUtils.isFragmentInvalid(fragment) && fragment.getContext() != null) {
                     ItemCardBinding binding = fragment.binding;
                     if (binding != null) {
                         // INVISIBLE keeps the icon's layout space.
                         // DispatchRunnable case 0 sets it back to VISIBLE.
                         binding.iconOne.setVisibility(View.INVISIBLE);
                     }
                 }
                 return;

             case 1:
                 ActivityHandler activityHandler = (ActivityHandler) target;
                 com.adjust.sdk.ActivityHandler.Q(activityHandler);
                 break;

             case 2:
                 com.applovin.impl.sdk.l_2 applovinTarget = (com.applovin.impl.sdk.l_2) target;
                 com.applovin.impl.sdk.l_2.b(applovinTarget);
                 break;

             case 3:
                 w1_2 applovinImpl = (w1_2) target;
                 w1_2.i(applovinImpl);
                 break;

             case 4:
                 DualAnimation animation = (DualAnimation) this.target;
                 // Only the first animation is started here; DispatchRunnable case 1 starts
                 // secondAnimation, so the two halves are started from separate posts.
                 animation.firstAnimation.start();
                 return;

             default:
                 Context context = (Context) target;
                 int sdk = Build.VERSION.SDK_INT;
                 // On API 33+, hand the stored app locales to the framework once
                 if (sdk >= 33) {
                     ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                     PackageManager pm = context.getPackageManager();
                     // The enabled state of this component acts as a persisted marker. Once the
                     // setting at the end of this block enables it, later runs skip the whole
                     // locale step.
                     if (pm.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                         LocaleSet locales;
                         resolve:
                         {
                             if (sdk >= 33) {
                                 // Walks the weakly held delegates and uses the first one that is
                                 // still alive and has a non-null context. Cleared references and
                                 // delegates without a context are skipped. If that context gives
                                 // no locale service, or no delegate qualifies, the loop breaks
                                 // and locales becomes EMPTY.
                                 CompactSet<WeakReference<ActivityDelegate>> delegates = ActivityDelegate.activeDelegates;
                                 IndexIterator iterator = delegates.new ElementIterator();
                                 while (true) {
                                     Object localeManager;
                                     if (iterator.hasNext()) {
                                         ActivityDelegate delegate = (ActivityDelegate) ((WeakReference) iterator.next()).get();
                                         if (delegate == null) {
                                             continue;
                                         }
                                         Context delegateContext = delegate.getContext();
                                         if (delegateContext == null) {
                                             continue;
                                         }
                                         localeManager = delegateContext.getSystemService(Context.LOCALE_SERVICE);
                                     } else {
                                         localeManager = null;
                                     }
                                     if (localeManager != null) {
                                         LocaleList list = ActivityDelegate.LocaleManagerApi.getApplicationLocales(localeManager);
                                         locales = new LocaleSet(new PlatformLocaleList(list));
                                         break resolve;
                                     }
                                     break;
                                 }
                                 locales = LocaleSet.EMPTY;
                             } else {
                                 locales = ActivityDelegate.requestedLocales;
                                 if (locales == null) {
                                     locales = LocaleSet.EMPTY;
                                 }
                             }
                         }
                         // Stored locales are pushed only when the framework reports none, so an
                         // app locale already set on the platform is kept.
                         if (locales.wrapped.isEmpty()) {
                             String tag = LocaleStore.read(context);
                             Object localeManager = context.getSystemService(Context.LOCALE_SERVICE);
                             if (localeManager != null) {
                                 ActivityDelegate.LocaleManagerApi.setApplicationLocales(localeManager, ActivityDelegate.LocaleListApi.forLanguageTags(tag));
                             }
                         }
                         // DONT_KILL_APP enables the marker component without stopping the running
                         // process.
                         context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                     }
                 }
                 // Set on every run of the default case, including below API 33 and when the
                 // component was already enabled.
                 ActivityDelegate.frameworkSyncChecked = true;
        }
    }

}
