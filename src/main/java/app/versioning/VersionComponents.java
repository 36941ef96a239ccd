/*
 * Defines container components that supply a VersionInfo. One kind fixes the name and version when
 * it is defined. The other reads the version from the Context when the component is created,
 * through a VersionNameProvider.
 */
package app.versioning;

import android.content.Context;

import components.Component;
import components.Dependency;

import support.ConstantFactory;

public final class VersionComponents {
    public static Component<?> createFixedVersionComponent(String str, String str2) {
        // A null version fails here, when the component is defined, rather than when it is
        // resolved.
        final LibraryVersion version = new LibraryVersion(str, str2);
        Component.Builder builder = Component.builder(VersionInfo.class);
        builder.type = 1;
        builder.factory = new ConstantFactory(version);
        return builder.build();
    }

    public static Component<?> createContextVersionComponent(String str, VersionNameProvider<Context> versionNameProvider) {
        Component.Builder builder = Component.builder(VersionInfo.class);
        builder.type = 1;
        // The declared Context dependency is what lets VersionRegistrar ask the container for
        // Context.
        builder.add(Dependency.of(Context.class));
        builder.factory = new VersionRegistrar(str, versionNameProvider);
        return builder.build();
    }

    public interface VersionNameProvider<T> {
        String getVersionName(Context context);
    }
}
