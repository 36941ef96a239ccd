package ads.interstitial

/** A task that does nothing, for callbacks that have no work. */
class EmptyRunnable : Runnable {
    override fun run() {}
}
