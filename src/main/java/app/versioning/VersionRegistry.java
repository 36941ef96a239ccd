package app.versioning;

import j$.util.DesugarCollections;

import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide holder of extra versions. Readers lock on versions before taking a copy of it.
 */
public final class VersionRegistry {
    public static volatile VersionRegistry instance;
    public final HashSet versions = new HashSet();

    public final Set<VersionInfo> getVersions () {
        Set<VersionInfo> unmodifiableSet;
        synchronized (this.versions) {
            unmodifiableSet = DesugarCollections.unmodifiableSet(new HashSet<VersionInfo>(this.versions));
        }
        return unmodifiableSet;
    }
}
