// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package dbmapper;

import database.DbException;

public final class ValueMapper {
    private ValueMapper() {
    }

    /** Plain values (text, numbers, booleans) are stored as they are. */
    public static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        throw new DbException("Can't store a value of " + value.getClass().getName());
    }
}
