/*
 * Holds a library name and version and compares them by value against any VersionInfo. The
 * constructor rejects a null version, but it does not check the name.
 */
package app.versioning;

import common.ThrowUtils;

public final class LibraryVersion extends VersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String library, String version) {
        this.libraryName = library;
        if (version == null) {
            ThrowUtils.throwNullPointer("Null version");
            // Whether or not throwNullPointer throws, this line keeps the constructor from ever
            // finishing with a null version.
            throw null;
        }
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality accepts any VersionInfo implementation and compares through its getters, so the
        // other object need not be a LibraryVersion.
        if (obj instanceof VersionInfo) {
            VersionInfo other = ((VersionInfo) obj);
            // libraryName must be non-null for equals and hashCode. A null name throws
            // NullPointerException here.
            return this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, so two values that are equal by name and version always hash
        // the same.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return ThrowUtils.appendTwo(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }

}
