/*
 * Runs one of three deferred actions chosen by kind. Kind 0 sends an install event for the app id
 * in second: it builds a MOBILE_INSTALL_EVENT activity body from the Context in first and adds an
 * install referrer when one exists. It posts this to the app id's activities path and records the
 * send time in shared preferences, so later runs no longer send once a send succeeds. Kind 1 hands
 * a Bitmap and ImageView to ImageViewUtils.a, and any other kind passes a DefaultAdLoader and a
 * Throwable to DefaultAdLoader$fetchAdMetadata$1.a.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;

import crash.shield.CrashReporter;
import events.ActivityJsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Context context = (Context) first;
                String appId = (String) second;
                com.facebook.e_2 sdk = com.facebook.e_2.a;
                sdk.getClass();
                // A return, not a break: once the sdk object is in reportedObjects, kind 0 does
                // nothing at all.
                if (CrashReporter.reportedObjects.contains(sdk)) {
                    return;
                }
                try {
                    try {
                        com.facebook.internal.a_2 attributionIds = com.facebook.internal.a_2.a_3.a(context);
                        SharedPreferences prefs = context.getSharedPreferences(
                                "com.facebook.sdk.attributionTracking", 0);
                        // The preference key is the app id followed by "ping", so app id 123 reads
                        // key 123ping; a missing key gives 0, meaning no install ping has been
                        // recorded.
                        String pingKey = appId.concat("ping");
                        long lastPing = prefs.getLong(pingKey, 0L);
                        JSONObject body;
                        try {
                            body = ActivityJsonBuilder.buildActivityJson(
                                    ActivityJsonBuilder.ActivityType.MOBILE_INSTALL_EVENT,
                                    attributionIds,
                                    com.facebook.appevents.l_2.a(context),
                                    com.facebook.e_2.e(context),
                                    context);
                        } catch (JSONException e) {
                            // Wrapped in SdkException, which the catch below drops like any other
                            // Exception.
                            throw new SdkException(
                                    "An error occurred while publishing install.", e);
                        }
                        String referrerKey = com.facebook.appevents.o_2.c;
                        String referrer =
                                com.facebook.appevents.o_2.a_2.d();
                        if (referrer != null) {
                            body.put("install_referrer", referrer);
                        }
                        // For app id 123 the request path is 123/activities.
                        String path = String.format("%s/activities", appId);
                        com.facebook.e_2.p.getClass();
                        String graphVersion = com.facebook.f_2.j;
                        com.facebook.f_2 request =
                                com.facebook.f_2.c_2.h(null, path, body, null);
                        // lastPing is tested first, so once a ping time is stored the request is
                        // built but never executed; a response whose c_4 is null counts as
                        // success, while any other leaves lastPing at 0 so a later run tries
                        // again.
                        if (lastPing == 0 && request.c().c_4 == null) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putLong(pingKey, System.currentTimeMillis());
                            editor.apply();
                            com.facebook.internal.l_2.a_2 holder =
                                    com.facebook.internal.l_2.c;
                            com.facebook.e_2.b.getClass();
                            synchronized (com.facebook.e_2.c) { }
                        }
                    } catch (Exception e) {
                        com.facebook.internal.t_2 logger =
                                com.facebook.internal.t_2.a;
                    }
                } catch (Throwable t) {
                    CrashReporter.reportCrash(sdk, t);
                }
                break;
            case 1:
                ImageView view = (ImageView) first;
                Bitmap bitmap = (Bitmap) second;
                ImageViewUtils.a(bitmap, view);
                break;
            default:
                DefaultAdLoader loader = (DefaultAdLoader) first;
                Throwable error = (Throwable) second;
                DefaultAdLoader$fetchAdMetadata$1.a(loader, error);
                break;
        }
    }
}
