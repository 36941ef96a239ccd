// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package database;

import java.util.HashMap;
import java.util.Map;

/** One database instance per database host. */
public final class DbComponent {
    private final Map<String, DbInstance> instances = new HashMap<>();

    public synchronized DbInstance get(String repoInfo) {
        DbInstance instance = instances.get(repoInfo);
        if (instance == null) {
            instance = new DbInstance(new DbRepo());
            instances.put(repoInfo, instance);
        }
        return instance;
    }
}
