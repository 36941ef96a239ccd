/*
 * Runnable whose target is cast according to kind when it runs. In the timeout path it finishes a
 * RemoteConfigHelper's pending initialization as a failure. A Task failed with a TimeoutException
 * goes to the helper's completion listener, if one is set. If the context reference still holds a
 * live Context, an ad event then records how long initialization ran.
 */
package app.service;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.ref.Reference;
import java.util.Calendar;
import java.util.concurrent.TimeoutException;


import ads.analytics.AdEvents;




import remoteconfig.RemoteConfigHelper;


/**
 * The action depends on kind: 2 hides a view, and any other value handles a remote config timeout.
 */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ((View) this.target).setVisibility(View.GONE);
                return;
            default:
                RemoteConfigHelper remoteConfigHelper = (RemoteConfigHelper) this.target;
                // The completed flag makes the timeout a no-op once initialization has already
                // finished. Setting it before notifying also makes any later timeout run skip this
                // block.
                if (!remoteConfigHelper.completed) {
                    Log.w("MYM_RemoteConfigHelper", "remote configs init timed out");
                    remoteConfigHelper.completed = true;
                    Task<Void> forException = Tasks.forException(new TimeoutException("RemoteConfig init timeout"));
                    forException.getClass();
                    OnCompleteListener<Object> remoteConfigListener = remoteConfigHelper.getOnCompleteListener();
                    if (remoteConfigListener != null) {
                        // The listener receives the failed Task, so it sees the timeout as the
                        // task's exception.
                        remoteConfigListener.onComplete((Task) forException);
                    }
                    // The context is held through a Reference, so the reference or its referent
                    // may be null; in either case no event is logged.
                    Reference<Context> contextRef = remoteConfigHelper.getContextRef();
                    if (contextRef != null) {
                        Context context = (Context) contextRef.get();
                        if (context != null) {
                            // The elapsed time is now minus the provider's last init time: for
                            // example, 12000 minus 9000 gives 3000 ms.
                            AdEvents.INSTANCE.logAdEvent(context, AdEvents.AdEventType.REMOTE_CONFIG_LOADED,
                                    Calendar.getInstance().getTimeInMillis() - RemoteConfigHelper.ConfigProvider.Companion.getLastInitMillis(), -1.0);
                        }
                    }
                    return;
                }
                return;
        }
    }
}
