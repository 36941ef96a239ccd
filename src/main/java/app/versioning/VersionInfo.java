/*
 * Abstract name-and-version pair; LibraryVersion implements it and defines its equality.
 */
package app.versioning;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class VersionInfo {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
