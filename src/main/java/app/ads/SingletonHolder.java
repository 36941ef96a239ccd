/*
 * Lazily created singleton guarded by double-checked locking on a dedicated lock object. A static
 * check reads the manager's remote settings when a config is present.
 */
package app.ads;

public final class SingletonHolder {
    public static final Object nullLock = null;
    public static SingletonHolder instance;
    public static final Object lock;

    static {
        SingletonHolder.instance = null;
        lock = new Object();
    }

    public static SingletonHolder getInstance() {
        if (SingletonHolder.instance == null) {
            synchronized (SingletonHolder.lock) {
                if (SingletonHolder.instance == null) {
                    SingletonHolder.instance = new SingletonHolder();
                }
            }
        }
        return SingletonHolder.instance;
    }

    public static void checkConfiguration() {
        if (PrineRelManager.getInstance().config != null) {
            // The returned settings are discarded; with no config nothing is read.
            PrineRelManager.getInstance().config.remoteConfig.getSettings();
        }
    }
}
