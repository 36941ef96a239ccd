// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package dbutil;

import com.google.android.gms.tasks.TaskCompletionSource;
import database.DbException;

/** Ends a write's task: with no error it succeeds, else it fails with the error. */
public final class CompletionBridge {
    private final TaskCompletionSource<Void> source;

    public CompletionBridge(TaskCompletionSource<Void> source) {
        this.source = source;
    }

    public void onComplete(DbException error) {
        if (error == null) source.setResult(null);
        else source.setException(error);
    }
}
