package app.service;

import android.content.Context;
import android.os.Trace;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.ref.Reference;
import java.util.Calendar;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function0;

import ads.analytics.AdEvents;

import app.events2.RemoteConfigListener;

import lang.Unit;

import collections.Deque;

import remoteconfig.RemoteConfigHelper;

import render.Refreshable;
import render.ViewBuilders.Builder;

/**
 * The action depends on kind. 0 drains pending tasks, 1 refreshes, 2 hides a view, and any other
 * value handles a remote config timeout.
 */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The builder is not stored. This constructor always sets kind 1 (refresh).
     */
    public DeferredRunnable(Builder builder, Refreshable refreshable) {
        this.kind = 1;
        this.target = refreshable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Deque<Function0<Unit>> d = ((BiddingManager) this.target).pending;
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    while (true) {
                        // Takes tasks from the tail, so the task added last runs first. Tasks
                        // queued during invoke run before this loop ends.
                        if (d.isEmpty()) {
                            break;
                        }
                        ((Function0) d.removeLast()).invoke();
                    }
                    Unit unit = Unit.INSTANCE;
                    return;
                } finally {
                    // The trace section is closed even if a task throws.
                    Trace.endSection();
                }
            case 1:
                Refreshable refreshable = (Refreshable) this.target;
                refreshable.refresh();
                return;
            case 2:
                ((View) this.target).setVisibility(8);
                return;
            default:
                RemoteConfigHelper remoteConfigHelper = (RemoteConfigHelper) this.target;
                // The timeout acts only if init has not already completed. Setting completed first
                // stops a second report.
                if (!remoteConfigHelper.completed) {
                    Log.w("MYM_RemoteConfigHelper", "remote configs init timed out after $timeoutInMs ms");
                    remoteConfigHelper.completed = true;
                    Task<Void> forException = Tasks.forException(new TimeoutException("RemoteConfig init timeout"));
                    forException.getClass();
                    RemoteConfigListener remoteConfigListener = remoteConfigHelper.callback;
                    if (remoteConfigListener != null) {
                        remoteConfigListener.onComplete(forException);
                    }
                    // The context is held by reference and may have been cleared. The event is
                    // then skipped.
                    Reference contextRef = remoteConfigHelper.contextRef;
                    if (contextRef != null) {
                        Context context = (Context) contextRef.get();
                        if (context != null) {
                            // Logs the time since startTimeMillis: a start of 1000 ms and a
                            // current time of 4000 ms give 3000.
                            AdEvents.logEvent(context, AdEvents.Event.REMOTE_CONFIG_LOADED,
                                    Calendar.getInstance().getTimeInMillis() - RemoteConfigHelper.startTimeMillis, -1.0);
                        }
                    }
                    return;
                }
                return;
        }
    }
}
