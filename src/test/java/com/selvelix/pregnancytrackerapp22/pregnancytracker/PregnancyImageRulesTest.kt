/*
 * Checks how getPregnancyImageRes picks a drawable. On week 1 it goes by the days since the given
 * last-period time, and on later weeks by the week alone, so those calls pass 0L.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker

import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PregnancyUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PregnancyImageRulesTest {
    private val day = 86_400_000L
    /**
     * The extra minute keeps the elapsed time just past d whole days: daysAgo(2) is two days and
     * one minute back.
     */
    private fun daysAgo(d: Long) = System.currentTimeMillis() - d * day - 60_000L

    @Test
    fun firstDaysHaveTheirOwnImageThenTheBlastocyst() {
        assertEquals(R.drawable.prt_img_01_fertilizedegg, PregnancyUtils.getPregnancyImageRes(1, daysAgo(0)))
        assertEquals(R.drawable.prt_img_04_2day, PregnancyUtils.getPregnancyImageRes(1, daysAgo(2)))
        assertEquals(R.drawable.prt_img_07_blastocyst, PregnancyUtils.getPregnancyImageRes(1, daysAgo(5)))
    }

    @Test
    fun weekPagesPickTheMonthImageAtTheBandBoundaries() {
        assertEquals(R.drawable.prt_img_07_blastocyst, PregnancyUtils.getPregnancyImageRes(4, 0L))
        assertEquals(R.drawable.prt_img_08_1month, PregnancyUtils.getPregnancyImageRes(5, 0L))
        assertEquals(R.drawable.prt_img_15_8months, PregnancyUtils.getPregnancyImageRes(38, 0L))
        assertEquals(R.drawable.prt_img_16_9months, PregnancyUtils.getPregnancyImageRes(39, 0L))
        // Week 42 still maps to the nine-month image, past the week 39 boundary.
        assertEquals(R.drawable.prt_img_16_9months, PregnancyUtils.getPregnancyImageRes(42, 0L))
    }
}
