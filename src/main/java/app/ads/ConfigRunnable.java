/*
 * Runnable that, when run, hands the held result's RemoteConfig to the static
 * RemoteConfig.applyConfig.
 */
package app.ads;

public final class ConfigRunnable implements Runnable {
    public final ConfigResult pending;

    public ConfigRunnable(ConfigResult result) {
        this.pending = result;
    }

    @Override
    public void run() {
        RemoteConfig.applyConfig(pending.config);
    }
}
