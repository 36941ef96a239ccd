/*
 * Runs after the click delay. It logs a Firebase Analytics event named from the trimmed,
 * lowercased tracking string, then passes the original clicked view to the wrapped listener.
 */
package app.ui.effects;

import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import logging.ErrorLogger;
import text.StringUtils;

public final class FirebaseEventLogger implements Runnable {
    public final View.OnClickListener $listener;
    public final View $this_delayedClick;
    public final String $trackFirebaseEvent;
    public final View $view;

    public FirebaseEventLogger(View view, String str, View.OnClickListener onClickListener, View view2) {
        this.$this_delayedClick = view;
        this.$trackFirebaseEvent = str;
        this.$listener = onClickListener;
        this.$view = view2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.$this_delayedClick.getContext();
        context.getClass();
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        String str = this.$trackFirebaseEvent;
        String obj = StringUtils.trim(str).toString();
        Locale locale = Locale.ENGLISH;
        // Event name: non-alphanumeric characters become underscores, at most 40 characters
        String eventName = StringUtils.sanitize(40, "[^a-zA-Z0-9_]", obj.toLowerCase(locale), "_");
        ErrorLogger.debug(str, "FirebaseEvent: ".concat(eventName));
        // The event carries no parameters. The listener runs only after logging, so an exception
        // here skips it.
        instance.logEvent(eventName, null);
        this.$listener.onClick(this.$view);
    }
}
