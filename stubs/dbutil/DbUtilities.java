// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package dbutil;

import database.DbException;
import dbcore.DbPath;
import java.net.URI;

public final class DbUtilities {
    private DbUtilities() {
    }

    /** Splits a database URL into its host (which names the instance) and the path it names. */
    public static ParsedDbUrl parseUrl(String url) {
        try {
            URI uri = URI.create(url);
            String path = uri.getPath() == null ? "" : uri.getPath();
            return new ParsedDbUrl(uri.getScheme() + "://" + uri.getAuthority(), DbPath.ROOT.child(path));
        } catch (IllegalArgumentException e) {
            throw new DbException("Invalid Firebase Database url specified: " + url);
        }
    }
}
