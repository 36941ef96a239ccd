/*
 * Creates a Cache and a Store and sets the store's cache field, so both fields refer to one shared
 * Cache instance.
 */
package app.container;

import store.Store;

public final class ServiceContainer {
    public final Store store;
    public final Cache cache;

    public ServiceContainer() {
        this.cache = new Cache();
        this.store = new Store();
        this.store.cache = this.cache;
    }
}
