// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package database;

import dbcore.DbPath;

public final class DbReference {
    public final DbRepo repo;
    public final DbPath path;

    DbReference(DbRepo repo, DbPath path) {
        this.repo = repo;
        this.path = path;
    }

    public DbReference child(String key) {
        return new DbReference(repo, path.child(key));
    }
}
