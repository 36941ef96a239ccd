// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package database;

import dbnode.DbNode;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The stored values by path; writes run in order on the database's own thread. */
public final class DbRepo {
    private final Map<String, DbNode> values = new ConcurrentHashMap<>();
    private final ExecutorService thread = Executors.newSingleThreadExecutor();

    public void schedule(Runnable task) {
        thread.execute(task);
    }

    void put(String path, DbNode node) {
        values.put(path, node);
    }
}
