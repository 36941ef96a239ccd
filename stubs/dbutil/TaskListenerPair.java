// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package dbutil;

public final class TaskListenerPair<F, S> {
    public final F first;
    public final S second;

    public TaskListenerPair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
