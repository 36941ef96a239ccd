package meter;

/**
 * Level of the played signal: process() adds up the squares of the samples written to the player,
 * refresh() turns them into the RMS level (0 to 32767) and starts a new measure.
 */
public final class VolumeMeter {
    public final double sampleRate;
    public volatile double level;
    private double sumOfSquares;
    private long count;

    public VolumeMeter(double sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void process(short[] data, int length) {
        for (int i = 0; i < length; i++) {
            sumOfSquares += (double) data[i] * data[i];
        }
        count += length;
    }

    public void refresh() {
        level = count > 0 ? Math.sqrt(sumOfSquares / count) : 0.0;
        sumOfSquares = 0.0;
        count = 0;
    }
}
