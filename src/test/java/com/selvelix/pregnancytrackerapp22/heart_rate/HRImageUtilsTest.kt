package com.selvelix.pregnancytrackerapp22.heart_rate

import com.selvelix.pregnancytrackerapp22.heart_rate.utilities.HRImageUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class HRImageUtilsTest {

    private fun frame(y: Int, v: Int, width: Int = 8, height: Int = 6) =
        ByteArray(width * height * 3 / 2) { i -> (if (i < width * height) y else if (i % 2 == 0) v else 128).toByte() }

    @Test
    fun averageRedOfAnNv21Frame() {
        // grey: red follows luma, (1192 * (y - 16)) >> 10
        assertEquals(0, HRImageUtils.getImageAverage(frame(16, 128), 6, 8))
        assertEquals(132, HRImageUtils.getImageAverage(frame(130, 128), 6, 8))
        assertEquals(255, HRImageUtils.getImageAverage(frame(255, 128), 6, 8))
        // a red chroma raises the value, a cyan one lowers it
        assertEquals(247, HRImageUtils.getImageAverage(frame(130, 200), 6, 8))
        assertEquals(17, HRImageUtils.getImageAverage(frame(130, 56), 6, 8))
        // too short for the frame size
        assertEquals(0, HRImageUtils.getImageAverage(ByteArray(10), 6, 8))
    }
}
