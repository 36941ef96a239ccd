/*
 * Creates a LibraryVersion whenever the container asks for one. It uses the stored name and the
 * version that the provider reads from the container's Context.
 */
package app.versioning;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;

public final class VersionRegistrar implements ComponentFactory {
    public final Object name;
    public final Object versionNameProvider;

    public VersionRegistrar(Object name, Object versionNameProvider) {
        this.name = name;
        this.versionNameProvider = versionNameProvider;
    }

    @Override
    public  Object create(ComponentContainer componentContainer) {
        // Both fields are stored as Object and cast here. A non-String name or a wrong provider
        // type throws ClassCastException at creation, and a null version name throws in the
        // LibraryVersion constructor.
        return new LibraryVersion((String) name, ((VersionComponents.VersionNameProvider) versionNameProvider).getVersionName(componentContainer.get(Context.class)));
    }
}
