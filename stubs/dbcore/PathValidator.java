// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package dbcore;

import database.DbException;
import dbutil.DbValidation;

/** Refuses a write whose path holds a key with a character that the database does not allow. */
public final class PathValidator {
    private final DbPath path;

    public PathValidator(DbPath path) {
        this.path = path;
    }

    public void validate(Object value) {
        for (String key : path.keys) {
            if (DbValidation.pathPattern.matcher(key).find()) {
                throw new DbException("Invalid key in path " + path + ": " + key);
            }
        }
    }
}
