// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package dbnode;

public final class DbNodes {
    public static final DbNode EMPTY = new DbNode(null, null);

    private DbNodes() {
    }

    public static DbNode fromValue(Object value, DbNode priority) {
        return new DbNode(value, priority);
    }
}
