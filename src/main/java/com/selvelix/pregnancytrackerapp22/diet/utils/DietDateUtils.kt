package com.selvelix.pregnancytrackerapp22.diet.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DietDateUtils {

    /**
     * Today in the same dd/MM/yyyy form the history rows are stored under.
     */
    fun getTodayDate(): String =
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().time)
}
