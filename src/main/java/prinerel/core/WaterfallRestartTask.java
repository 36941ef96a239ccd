/*
 * Resets the waterfall's errorCode to 0 before restarting it with no arguments. Any exception is
 * printed and swallowed, so the thread running this task continues.
 */
package prinerel.core;

public final class WaterfallRestartTask implements Runnable {
    public final AdWaterfall waterfall;

    public WaterfallRestartTask(AdWaterfall waterfall) {
        this.waterfall = waterfall;
    }

    @Override
    public final void run() {
        try {
            waterfall.errorCode = 0;
            waterfall.startWaterfall(null, null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
