/*
 * Fetches the auto_event_setup_enabled setting once, on whatever thread runs it. It skips
 * everything when CrashReporter already lists class o_2. Otherwise, only when o_2.g.a() is true
 * and the settings from i_2.k have f set, it sends a Graph request for node "app" with the
 * advertiser id and that field. It then writes the returned flag and the constructor's timestamp
 * into o_2.h and hands that to o_2.a.m. Finally it clears o_2.d, and any throwable goes to
 * CrashReporter keyed by the class.
 */
package app.tasks;

import android.os.Bundle;

import org.json.JSONObject;

import crash.shield.CrashReporter;

public final class AutoEventSetupTask implements Runnable {

    public final long timestamp;

    public AutoEventSetupTask(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        long ts = timestamp;
        Class clazz = com.facebook.o_2.class;
        // Checked outside the try block, so for a class already in reportedObjects the run returns
        // at once and o_2.d is left untouched.
        if (CrashReporter.reportedObjects.contains(clazz)) {
            return;
        }
        try {
            if (com.facebook.o_2.g.a()) {
                com.facebook.internal.h_2 sdkConfig =
                        com.facebook.internal.i_2.k(
                                com.facebook.e_2.b(), false);
                if (sdkConfig != null && sdkConfig.f) {
                    com.facebook.internal.a_2 adIds =
                            com.facebook.internal.a_2.a_3.a(
                                    com.facebook.e_2.a());
                    // Null when either the holder or its a() value is null, and then no request is
                    // sent.
                    String advertiserId =
                            (adIds == null || adIds.a() == null)
                                    ? null
                                    : adIds.a();
                    if (advertiserId != null) {
                        Bundle params = new Bundle();
                        params.putString("advertiser_id", advertiserId);
                        params.putString("fields", "auto_event_setup_enabled");
                        String graphVersion = com.facebook.f_2.j;
                        com.facebook.f_2 graphRequest =
                                com.facebook.f_2.c_2.g(null, "app", null);
                        graphRequest.d = params;
                        JSONObject response = graphRequest.c().b;
                        if (response != null) {
                            com.facebook.o_2.a_2 config =
                                    com.facebook.o_2.h;
                            // A response without the key stores false.
                            config.c = response.optBoolean(
                                    "auto_event_setup_enabled", false);
                            config.d = ts;
                            com.facebook.o_2.a.m(config);
                        }
                    }
                }
            }
            // Reached whether or not the request was sent, but skipped when any earlier step
            // throws.
            com.facebook.o_2.d.set(false);
        } catch (Throwable t) {
            CrashReporter.reportCrash(clazz, t);
        }
    }
}
