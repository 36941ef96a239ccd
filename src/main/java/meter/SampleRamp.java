package meter;

/**
 * Linear ramp state between decimated samples: each kept sample is spread over length output
 * samples, starting from lastValue.
 */
public final class SampleRamp {
    public short lastValue;
    public int length;
}
