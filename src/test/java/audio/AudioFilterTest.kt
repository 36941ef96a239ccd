/*
 * Checks the low-pass design and the IIR filter by measuring their gain on made-up signals, and
 * checks the Hamming window by its symmetry and values; everything runs on the plain JVM.
 */
package audio

import app.audio.filter.AudioUtils
import app.audio.filter.FilterCoefficients
import app.audio.filter.IirFilter
import dsp.HammingWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

class AudioFilterTest {

    /** Peak output of the filter for a sine of the given frequency (fraction of the rate), after it settles. */
    private fun peak(fcf: Double, freq: Double): Double {
        // designLowpassCoefficients gets 0.0 as its second argument in every call in this file.
        val filter = IirFilter(AudioUtils.designLowpassCoefficients(fcf, 0.0))
        var peak = 0.0
        for (n in 0 until 4000) {
            val out = filter.filter(sin(2 * PI * freq * n))
            // Skipping the first 2000 of 4000 samples keeps the start-up transient out; since the
            // input sine has amplitude 1, the peak equals the gain.
            if (n > 2000) peak = maxOf(peak, abs(out))
        }
        return peak
    }

    @Test
    fun lowPassKeepsDcPassesBelowCutoffAndCutsAbove() {
        val filter = IirFilter(AudioUtils.designLowpassCoefficients(0.05, 0.0))
        var out = 0.0
        repeat(2000) { out = filter.filter(1000.0) }
        // A steady input of 1000 comes out at 1000 within 1, so the DC gain is 1.
        assertEquals(1000.0, out, 1.0)
        assertTrue(peak(0.05, 0.01) > 0.95)
        // At the cutoff frequency itself the gain is about 0.707, the -3 dB point; at 0.2, four
        // times the cutoff, it must fall below 0.01.
        assertEquals(0.707, peak(0.05, 0.05), 0.05)
        assertTrue(peak(0.05, 0.2) < 0.01)
    }

    @Test
    fun invalidCutoffAndCoefficientsAreRejected() {
        // A cutoff of 0.5 (half the rate) is rejected, and so is a cutoff of 0.0.
        assertThrows(IllegalArgumentException::class.java) { AudioUtils.designLowpassCoefficients(0.5, 0.0) }
        assertThrows(IllegalArgumentException::class.java) { AudioUtils.designLowpassCoefficients(0.0, 0.0) }
        val bad = FilterCoefficients().apply { contextSource = doubleArrayOf(2.0, 0.5); clientSupplier = doubleArrayOf(1.0) }
        // IirFilter checks the coefficient arrays when it is built, and it refuses this pair.
        assertThrows(IllegalArgumentException::class.java) { IirFilter(bad) }
    }

    @Test
    fun hammingWindowIsSymmetricWithItsPeakInTheCentre() {
        val w = HammingWindow(20).window
        // HammingWindow(20) yields 2 × 20 + 1 = 41 taps, with index 20 at the centre.
        assertEquals(41, w.size)
        for (i in w.indices) assertEquals(w[i], w[w.size - 1 - i], 1e-6f)
        // The values are the usual Hamming 1 at the centre and 0.08 at the ends, each divided by
        // the 41 taps.
        assertEquals(1f / 41, w[20], 1e-6f)
        assertEquals(0.08f / 41, w[0], 1e-6f)
    }
}
