package com.selvelix.pregnancytrackerapp22.heart_rate.utilities

object HRImageUtils {

    /**
     * Average red value (0 to 255) of an NV21 preview frame: the Y plane of width x height bytes,
     * followed by interleaved V/U bytes for each 2x2 block. Null or short data gives 0.
     */
    fun getImageAverage(data: ByteArray?, height: Int, width: Int): Int {
        val frameSize = width * height
        if (data == null || frameSize <= 0 || data.size < frameSize * 3 / 2) return 0

        var sum = 0L
        for (j in 0 until height) {
            var uvp = frameSize + (j shr 1) * width
            var v = 0
            for (i in 0 until width) {
                val y = ((data[j * width + i].toInt() and 0xff) - 16).coerceAtLeast(0)
                // V comes first in each NV21 pair; one pair serves two pixels of a row.
                if (i and 1 == 0) {
                    v = (data[uvp].toInt() and 0xff) - 128
                    uvp += 2
                }
                val red = (1192 * y + 1634 * v).coerceIn(0, 262143)
                sum += (red shr 10) and 0xff
            }
        }
        return (sum / frameSize).toInt()
    }
}
