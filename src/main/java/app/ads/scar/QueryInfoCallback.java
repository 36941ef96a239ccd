/*
 * Receives the outcome of one query-info request and records it on a ScarSignalHolder. Success
 * stores the query string in the listener's signals map under adUnitId, and failure stores the
 * message as errorMessage. Both paths then decrement the shared group's counter under its lock,
 * and run the group's task when the counter is left at zero or below.
 */
package app.ads.scar;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.unity3d.scar.adapter.common.a_2;

import signals.ScarCompletionHandler;
import signals.ScarSignalHolder;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    public ScarSignalHolder signalHolder;
    public String adUnitId;

    @Override
    public final void onFailure(String str) {
        ScarSignalHolder scarSignalHolder = this.signalHolder;
        // Each failure writes the same field, so when several requests fail only the last message
        // remains.
        scarSignalHolder.listener.errorMessage = str;
        a_2 group = scarSignalHolder.group;
        synchronized (group) {
            // the completion task runs once no signal request is pending
            if (--group.a <= 0) {
                ScarCompletionHandler.CompletionTask task = group.b;
                if (task != null) {
                    // The task runs while the group's lock is still held.
                    task.run();
                }
            }
        }
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        ScarSignalHolder scarSignalHolder = this.signalHolder;
        String str = this.adUnitId;
        String query = queryInfo.getQuery();
        scarSignalHolder.listener.signals.put(str, query);
        a_2 group = scarSignalHolder.group;
        synchronized (group) {
            if (--group.a <= 0) {
                ScarCompletionHandler.CompletionTask task = group.b;
                if (task != null) {
                    task.run();
                }
            }
        }
    }
}
