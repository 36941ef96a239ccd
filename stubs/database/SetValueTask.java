// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package database;

import dbnode.DbNode;
import dbutil.CompletionBridge;
import dbutil.TaskListenerPair;

/** Stores the node under the reference's path, then completes the write's task. */
public final class SetValueTask implements Runnable {
    private final DbReference reference;
    private final DbNode node;
    private final TaskListenerPair<?, CompletionBridge> listener;

    public SetValueTask(DbReference reference, DbNode node, TaskListenerPair<?, CompletionBridge> listener) {
        this.reference = reference;
        this.node = node;
        this.listener = listener;
    }

    @Override
    public void run() {
        reference.repo.put(reference.path.toString(), node);
        listener.second.onComplete(null);
    }
}
