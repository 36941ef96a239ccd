// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package dbnode;

public final class NodeKey {
    public final String key;

    public NodeKey(String key) {
        this.key = key;
    }
}
