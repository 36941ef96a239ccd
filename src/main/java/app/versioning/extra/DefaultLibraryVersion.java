/*
 * Passes a version string straight to LibraryVersionBase and adds nothing more.
 */
package app.versioning.extra;

public final class DefaultLibraryVersion extends LibraryVersionBase {
    public DefaultLibraryVersion(String version) {
        super(version);
    }
}
