// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package dbnode;

public final class DbNode {
    public final Object value;
    public final DbNode priority;

    DbNode(Object value, DbNode priority) {
        this.value = value;
        this.priority = priority;
    }
}
