/*
 * Lazily created, process-wide holder of the enabled flag that AnomalyReportCallback clears.
 */
package app.ads;

public final class ConfigHolder {
    public static ConfigHolder instance;
    public static final Object lock = new Object();
    public boolean enabled;

    public static ConfigHolder getInstance() {
        if (instance == null) {
            Object obj = lock;
            synchronized (obj) {
                // Rechecked under the lock so that two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }
}
