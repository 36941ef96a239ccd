// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package database;

public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }
}
