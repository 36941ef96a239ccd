package app.audio.filter;

/**
 * implements an IIR filter.
 */
public final class IirFilter {
    // filter coefficients
    // denominator holds the feedback coefficients
    // numerator holds the feedforward coefficients
    public final double[] denominator, numerator;
    public final int denominatorOrder, numeratorOrder;
    /**
     * Ring buffers sized to each order. inputIndex and outputIndex mark the next slot to
     * overwrite, which also holds the oldest sample.
     */
    public final double[] inputHistory, outputHistory;
    public int inputIndex = 0;
    public int outputIndex = 0;

    public IirFilter(FilterCoefficients contextFactory) {
        denominator = (double[]) contextFactory.contextSource;
        numerator = (double[]) contextFactory.clientSupplier;
        // denominator[0] must be exactly 1.0, because filter() never divides by it.
        if (denominator.length < 1 || numerator.length < 1 || denominator[0] != 1.0) {
            throw new IllegalArgumentException("Invalid coefficients.");
        }
        numeratorOrder = numerator.length - 1;
        denominatorOrder = denominator.length - 1;
        // An order of zero gives an empty history, and the loops and updates below are then
        // skipped.
        inputHistory = new double[numeratorOrder];
        outputHistory = new double[denominatorOrder];
    }

    /**
     * apply the filter to the next input sample
     *
     * @param value the value of the input signal at the current sample index
     * @return the value of the output signal at the current sample index
     */
    public double filter(double value) {
        double result;
        result = numerator[0] * value;
        for (int j = 1; j <= numeratorOrder; j++) {
            // This reads the sample j steps back. With order 3 and inputIndex 1, j=1 reads slot 0,
            // the most recent write.
            result += numerator[j] * inputHistory[(inputIndex + numeratorOrder - j) % numeratorOrder];
        }
        for (int j = 1; j <= denominatorOrder; j++) {
            result -= denominator[j] * outputHistory[(outputIndex + denominatorOrder - j) % denominatorOrder];
        }
        // The guard avoids a modulo by zero when there is no history.
        if (numeratorOrder > 0) {
            inputHistory[inputIndex] = value;
            inputIndex = (inputIndex + 1) % numeratorOrder;
        }
        if (denominatorOrder > 0) {
            outputHistory[outputIndex] = result;
            outputIndex = (outputIndex + 1) % denominatorOrder;
        }
        return result;
    }
}
