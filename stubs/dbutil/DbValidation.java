// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package dbutil;

import database.DbException;
import java.util.regex.Pattern;

public final class DbValidation {
    /** Characters that no key may hold. */
    public static final Pattern pathPattern = Pattern.compile("[\\[\\]\\.#$]");

    private DbValidation() {
    }

    public static void validateWritable(Object value) {
        if (value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite())) {
            throw new DbException("Invalid value: " + value);
        }
    }
}
