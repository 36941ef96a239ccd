package app.audio.filter;

/**
 * Coefficients of an IIR filter: contextSource holds the feedback (a) and clientSupplier the
 * feedforward (b) coefficients, both double[].
 */
public final class FilterCoefficients {
    public Object clientSupplier;
    public Object contextSource;
}
