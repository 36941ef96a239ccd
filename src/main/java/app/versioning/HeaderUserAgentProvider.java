/*
 * Builds a user-agent string from library versions. The constructor joins the given VersionInfo
 * set once into a fixed base. Each getUserAgent call then appends the registry's current versions,
 * when there are any. Each entry appears as name/version, and entries are separated by single
 * spaces.
 */
package app.versioning;

import j$.util.DesugarCollections;

import java.util.Iterator;
import java.util.Set;

public final class HeaderUserAgentProvider implements UserAgentProvider {
    public final String userAgentBase;
    public final VersionRegistry registry;

    public HeaderUserAgentProvider(Set<VersionInfo> set, VersionRegistry versionRegistry) {
        this.userAgentBase = joinVersions(set);
        this.registry = versionRegistry;
    }

    /**
     * Example: a set of {a 1.0, b 2.0} gives "a/1.0 b/2.0" in the set's iteration order, and an
     * empty set gives "".
     */
    public static String joinVersions(Set<VersionInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<VersionInfo> it = set.iterator();
        while (it.hasNext()) {
            VersionInfo versionInfo = it.next();
            sb.append(versionInfo.getLibraryName());
            sb.append('/');
            sb.append(versionInfo.getVersion());
            // A space is added only when another entry follows, so there is no trailing space.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getUserAgent() {
        VersionRegistry versionRegistry = this.registry;
        Set<VersionInfo> versions;
        synchronized (versionRegistry.versions) {
            versions = DesugarCollections.unmodifiableSet(versionRegistry.versions);
        }
        boolean noVersions = versions.isEmpty();
        String str = this.userAgentBase;
        // Example: with a base of "a/1.0" and a registry holding x 3, the result is "a/1.0 x/3".
        // An empty registry returns the base unchanged.
        return noVersions ? str : str + " " + joinVersions(versionRegistry.getVersions());
    }
}
