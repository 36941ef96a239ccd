// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package database;

import dbcore.DbPath;

public final class DbInstance {
    public final DbRepo repo;

    DbInstance(DbRepo repo) {
        this.repo = repo;
    }

    public DbReference getRootReference() {
        return new DbReference(repo, DbPath.ROOT);
    }
}
