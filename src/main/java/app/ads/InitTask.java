/*
 * Runnable that logs that initialization was scheduled, then runs the owning SdkInitializer's
 * initialize method.
 */
package app.ads;

public final class InitTask implements Runnable {

    public final SdkInitializer owner;

    public InitTask(SdkInitializer sdk) {
        this.owner = sdk;
    }

    @Override
    public final void run() {
        Logger2.logInfo("Initialization scheduled");
        owner.initialize();
    }
}
