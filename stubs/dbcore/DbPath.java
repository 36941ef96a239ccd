// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package dbcore;

import dbnode.NodeKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DbPath {
    public static final DbPath ROOT = new DbPath(Collections.<String>emptyList());
    final List<String> keys;

    public DbPath(List<String> keys) {
        this.keys = keys;
    }

    public DbPath child(String key) {
        List<String> childKeys = new ArrayList<>(keys);
        for (String part : key.split("/")) {
            if (!part.isEmpty()) childKeys.add(part);
        }
        return new DbPath(childKeys);
    }

    public NodeKey lastKey() {
        return keys.isEmpty() ? null : new NodeKey(keys.get(keys.size() - 1));
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys);
    }
}
