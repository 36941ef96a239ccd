/*
 * Collects small static helpers for insets, string building and throwing, alongside single-method
 * implementations of several callback interfaces, each of which does one fixed thing.
 */
package app.ads;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowInsets;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import consent.ConsentManager;
import disposal.Disposable;
import results.ResultHost;

public final class MiscHelpers implements com.applovin.impl.sdk.l_2.d_2, ResultHost.Decoder, ConsentManager.ConsentCallback, Continuation {
    /**
     * WindowInsets.CONSUMED exists only from API level 30.
     */
    public static WindowInsets getConsumedInsets() {
        return WindowInsets.CONSUMED;
    }

    public static StringBuilder builderOf(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Never returns normally. The message is followed directly by the value, so any separator must
     * be part of the message.
     */
    public static void throwRuntime(Object value, String message) {
        throw new RuntimeException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalState(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
    }

    @Override
    public final String a(ContentResolver contentResolver, String str) {
        return Settings.System.getString(contentResolver, str);
    }

    @Override // consent.ConsentManager.ConsentCallback
    public final void deliver(ConsentManager.ConsentResultListener consentResultListener, ConsentManager consentManager, boolean z) {
        consentResultListener.onConsentResult(consentManager);
    }

    @Override
    public final void invoke(Object obj) {
        ((Disposable) obj).getClass();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return 403;
    }
}
