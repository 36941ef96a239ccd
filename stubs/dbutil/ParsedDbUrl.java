// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package dbutil;

import dbcore.DbPath;

public final class ParsedDbUrl {
    public final String repoInfo;
    public final DbPath path;

    ParsedDbUrl(String repoInfo, DbPath path) {
        this.repoInfo = repoInfo;
        this.path = path;
    }
}
