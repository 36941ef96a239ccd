/*
 * Holds the Airbridge-generated device UUID; fetchUuid swallows any Exception or Error, leaving
 * uuid unchanged.
 */
package prinerel.adapters;

import co.ab180.airbridge.Airbridge;

public final class AirbridgeAdapter {
    public String uuid;

    public final void fetchUuid() {
        try {
            this.uuid = Airbridge.getDeviceInfo().getAirbridgeGeneratedUUID();
        } catch (Exception | Error e) {
        }
    }
}
