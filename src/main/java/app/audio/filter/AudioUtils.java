/*
 * Static helpers with no shared state. One wraps a packet with a start time and a fixed duration,
 * both as native-order longs. One derives fifth-order low-pass coefficients whose contextSource
 * and clientSupplier arrays IirFilter reads as its feedback and feedforward terms. One reads frame
 * count and per-frame length from a packet's first bytes.
 */
package app.audio.filter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * static methods
 */
public final class AudioUtils {

    /**
     * construct a list of byte arrays for a given opus packet
     *
     * @param bytes the opus packet
     */
    public static ArrayList buildAudioPacketList(byte[] bytes) {
        // Reads bytes 10 and 11 as an unsigned little-endian 16-bit count and converts it to
        // nanoseconds at 48000 per second; for example, 960 gives 960 * 1e9 / 48000 = 20,000,000.
        // A packet shorter than 12 bytes throws ArrayIndexOutOfBoundsException.
        long start = ((long) (bytes[10] & 0xFF | ((bytes[11] & 0xFF) << 8))) * 1000000000L / 48000;
        long duration = 80000000L;
        ArrayList packetBytes = new ArrayList(3);
        packetBytes.add(bytes);
        // The longs are written in the platform's native byte order, so a reader must use the same
        // order; the list holds packet, start and duration in that order.
        packetBytes.add(ByteBuffer.allocate(8)
                .order(ByteOrder.nativeOrder())
                .putLong(start)
                .array());
        packetBytes.add(ByteBuffer.allocate(8).
                order(ByteOrder.nativeOrder())
                .putLong(duration)
                .array());
        return packetBytes;
    }

    /**
     * designs a low pass filter for the downsampling
     *
     * @param fcf         cut off frequency between 0 and 0.5
     * @param fcfFraction not used
     * @return FilterCoefficients with filter coefficients
     * @throws IllegalArgumentException when fcf is out of range
     */
    public static FilterCoefficients designLowpassCoefficients(double fcf, double fcfFraction) {
        // fcf must lie strictly inside the range.
        if (fcf <= 0 || fcf >= 0.5) {
            throw new IllegalArgumentException("Invalid fcf1.");
        }
        final int order = 5;
        final FilterCoefficients filterCoefficients = new FilterCoefficients();
        final double[] a;
        final double[] b;

        {
            final double[] numerator = new double[order * 2],
                    alpha = new double[order * 2];
            double sin_corner = Math.sin(2 * Math.PI * fcf),
                    cos_corner = Math.cos(2 * Math.PI * fcf);

            for (int j = 0; j < order; j++) {
                double alpha1 = Math.sin((j * 2 + 1) * Math.PI / (order * 2)),
                        alpha2 = Math.cos((j * 2 + 1) * Math.PI / (order * 2));
                alpha[j * 2] = -cos_corner / (1.0 + sin_corner * alpha1);
                alpha[j * 2 + 1] = -(sin_corner * alpha2) / (1.0 + sin_corner * alpha1);
            }

            // Multiplies out the product of (1 + alpha_j x) over complex pairs stored as
            // interleaved real and imaginary parts, going from the top index down so each step
            // reads the previous round's values. After two rounds the array holds alpha0 + alpha1
            // and alpha0 * alpha1.
            for (int j = 0; j < order; j++) {
                for (int k = j; k > 0; k--) {
                    numerator[k * 2] = alpha[j * 2] * numerator[(k - 1) * 2] - alpha[j * 2 + 1] * numerator[(k - 1) * 2 + 1] + numerator[k * 2];
                    numerator[k * 2 + 1] = alpha[j * 2] * numerator[(k - 1) * 2 + 1] + alpha[j * 2 + 1] * numerator[(k - 1) * 2] + numerator[k * 2 + 1];
                }
                numerator[0] += alpha[j * 2];
                numerator[1] += alpha[j * 2 + 1];
            }

            a = new double[order + 1];
            a[0] = 1.0;
            // Only real parts are kept, and a[0] = 1.0 is the leading value IirFilter's
            // constructor requires.
            for (int j = 1; j <= order; j++) {
                a[j] = numerator[(j - 1) * 2];
            }
            filterCoefficients.contextSource = a;
        }

        final double[] beta1;
        {
            final int ncoeffs = order + 1;
            final int[] coeffs = new int[ncoeffs];
            coeffs[0] = 1;
            coeffs[1] = order;
            // The loop runs once, giving coeffs[2] = 4 * 5 / 2 = 10, which is mirrored to
            // coeffs[3]; with the end values the row becomes 1, 5, 10, 10, 5, 1, which relies on
            // order being 5.
            for (int i = 2; i <= 2; i++) {
                coeffs[i] = (order - i + 1) * coeffs[i - 1] / i;
                coeffs[order - i] = coeffs[i];
            }
            coeffs[ncoeffs - 2] = order;
            coeffs[ncoeffs - 1] = 1;
            beta1 = new double[coeffs.length];
            for (int i = 0; i < coeffs.length; i++) {
                beta1[i] = coeffs[i];
            }
        }

        double sum = 0.0;
        final double w1 = 2.0 * Math.PI * fcf;
        double sin_w1 = Math.sin(w1);
        double terms = 1.0;
        for (int i = 0; i < 2; i++) {
            terms *= (1 + sin_w1 * Math.sin((2 * i + 1) * (Math.PI / (2 * order))));
        }
        double f0 = terms * (Math.sin(w1 / 2) + Math.cos(w1 / 2));
        sum = Math.pow(Math.sin(w1 / 2), order);
        // For fcf = 0.25: terms = 1.30902 * 1.80902 = 2.36803 and f0 = 2.36803 * 1.41421 =
        // 3.34889, so sum = 0.17678 / 3.34889 = 0.05279 and b = 0.0528, 0.264, 0.528, 0.528,
        // 0.264, 0.0528.
        sum /= f0;
        b = new double[beta1.length];
        for (int j = 0; j < beta1.length; j++) {
            b[j] = beta1[j] * sum;
        }
        filterCoefficients.clientSupplier = b;
        return filterCoefficients;
    }

    /**
     * The low two bits of b give the frame count: 1 for 0, 2 for 1 or 2, and otherwise the low six
     * bits of b2, where 0 makes the result 0. The top five bits of b pick the per-frame length,
     * which is multiplied by the count. For example, b = 0xF8 gives 1 * (2500 << 3) = 20000, and b
     * = 0x03 with b2 = 0x05 gives 5 * 10000 = 50000.
     */
    public  static long packetDurationNanos(byte b, byte b2) {
        // The mask drops the sign a byte like 0xF8 (-8) carries, so the shift below yields 31
        // rather than -1.
        int i = b & 255;
        int i2 = b & 3;
        int i3 = 1;
        if (i2 != 0) {
            i3 = 2;
            if (i2 != 1 && i2 != 2) {
                i3 = b2 & 0x3f;
            }
        }
        int i4 = i >> 3;
        int i5 = i4 & 3;
        return i3 * ((long) (i4 >= 16 ? 2500 << i5 : i4 >= 12 ? 10000 << (i4 & 1) : i5 == 3 ? 60000 : 10000 << i5));
    }
}
