/*
 * Turns a pregnancy start timestamp into values for display: a drawable for the current stage, a
 * week-and-day label and a formatted date. It also builds the fixed list of birth types from
 * string resources. getPregnancyImageRes and setWeekAndDayText do the same elapsed-time math:
 * current clock time minus the start, integer-divided by 86,400,000 ms per day, so partial days
 * are dropped. The object keeps no state, and each call reads the clock or resources afresh, so
 * the same arguments can give different results on different days.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities

import android.content.Context
import android.widget.TextView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtBirthType
import java.util.ArrayList
import java.util.Calendar
import ro.Constants

object PregnancyUtils {

    // Type 1 picks the image by days since the start date, any other type by type * 7 days
    fun getPregnancyImageRes(type: Int, startDateMs: Long): Int {
        val currentTimeMs = Calendar.getInstance().timeInMillis
        val differenceMs = currentTimeMs - startDateMs
        // Long division truncates toward zero, so 36 hours gives 1 (prt_img_02_1day) and a start
        // 12 hours in the future still gives 0. A start two or more days ahead gives a negative
        // count, which lands in the else branch.
        val differenceDays = (differenceMs / (24 * 60 * 60 * 1000)).toInt()

        return when (type) {
            1 -> {
                when (differenceDays) {
                    0 -> R.drawable.prt_img_01_fertilizedegg
                    1 -> R.drawable.prt_img_02_1day
                    2 -> R.drawable.prt_img_04_2day
                    3 -> R.drawable.prt_img_05_3day
                    4 -> R.drawable.prt_img_06_4day
                    else -> R.drawable.prt_img_07_blastocyst
                }

            }

            else -> {
                // startDateMs plays no part here; the value is type times 7, matched against
                // 30-wide bands. For example, type 5 gives 35 and the 1-month image, type 4 gives
                // 28 and the blastocyst, and any result below 5 or above 269 falls to the else
                // branch.
                val currentWeek = type * 7
                when (currentWeek) {
                    in 5..29 -> R.drawable.prt_img_07_blastocyst
                    in 30..59 -> R.drawable.prt_img_08_1month
                    in 60..89 -> R.drawable.prt_img_09_2month
                    in 90..119 -> R.drawable.prt_img_10_3month
                    in 120..149 -> R.drawable.prt_img_11_4month
                    in 150..179 -> R.drawable.prt_img_12_5month
                    in 180..209 -> R.drawable.prt_img_13_6months
                    in 210..239 -> R.drawable.prt_img_14_7month
                    in 240..269 -> R.drawable.prt_img_15_8months
                    else -> R.drawable.prt_img_16_9months
                }

            }
        }

    }



    /**
     * Builds a new list of seven birth types on every call, in a fixed order: vaginal, caesarean,
     * assisted vaginal, water, Lamaze, Bradley, hypnosis. Each entry pairs a title string with a
     * copy of its string array, and every entry gets false as its third argument.
     */
    fun getBirthTypes(context: Context): ArrayList<PrtBirthType> {
        val birthTypeList = ArrayList<PrtBirthType>()

        val vaginalDeliveryListArray = context.resources.getStringArray(R.array.prt_vaginal_delivery_list_array)
        // The string array is copied item by item into a new ArrayList, keeping resource order; an
        // empty array gives an empty list.
        val vaginalDeliveryList = ArrayList<String>()
        for (item in vaginalDeliveryListArray) {
            vaginalDeliveryList.add(item)
        }
        birthTypeList.add(
            PrtBirthType(
                context.getString(R.string.prt_vaginal_delivery), vaginalDeliveryList,
                false
            )
        )

        val caesareanSectionListArray = context.resources.getStringArray(R.array.prt_caesarean_section_list_array)
        val caesareanSectionList = ArrayList<String>()
        for (item in caesareanSectionListArray) {
            caesareanSectionList.add(item)
        }
        birthTypeList.add(
            PrtBirthType(
                context.getString(R.string.prt_caesarean_section),
                caesareanSectionList, false
            )
        )

        val assistedVaginalDeliveryListArray = context.resources.getStringArray(R.array.prt_assisted_vaginal_delivery_list_array)
        val assistedVaginalDeliveryList = ArrayList<String>()
        for (item in assistedVaginalDeliveryListArray) {
            assistedVaginalDeliveryList.add(item)
        }
        birthTypeList.add(
            PrtBirthType(
                context.getString(R.string.prt_assisted_vaginal_delivery),
                assistedVaginalDeliveryList, false
            )
        )

        val waterDeliveryListArray = context.resources.getStringArray(R.array.prt_water_delivery_list_array)
        val waterDeliveryList = ArrayList<String>()
        for (item in waterDeliveryListArray) {
            waterDeliveryList.add(item)
        }
        birthTypeList.add(
            PrtBirthType(
                context.getString(R.string.prt_water_delivery),
                waterDeliveryList, false
            )
        )

        val lamazeTechniqueListArray = context.resources.getStringArray(R.array.prt_lamaze_technique_list_array)
        val lamazeTechniqueList = ArrayList<String>()
        for (item in lamazeTechniqueListArray) {
            lamazeTechniqueList.add(item)
        }
        birthTypeList.add(
            PrtBirthType(
                context.getString(R.string.prt_lamaze_technique),
                lamazeTechniqueList, false
            )
        )

        val bradleyMethodListArray = context.resources.getStringArray(R.array.prt_bradley_method_list_array)
        val bradleyMethodList = ArrayList<String>()
        for (item in bradleyMethodListArray) {
            bradleyMethodList.add(item)
        }
        birthTypeList.add(
            PrtBirthType(
                context.getString(R.string.prt_bradley_method),
                bradleyMethodList, false
            )
        )

        val hypnosisListArray = context.resources.getStringArray(R.array.prt_hypnosis_list_array)
        val hypnosisList = ArrayList<String>()
        for (item in hypnosisListArray) {
            hypnosisList.add(item)
        }
        birthTypeList.add(
            PrtBirthType(
                context.getString(R.string.prt_hypnosis),
                hypnosisList, false
            )
        )

        return birthTypeList
    }

    /**
     * Shows dateMs in the TextView through Constants.DAY_MONTH_YEAR_SDF and returns a Calendar set
     * to that same instant, so the caller can read its fields without converting again.
     */
    fun setDateText(textView: TextView, dateMs: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateMs
        textView.text = Constants.DAY_MONTH_YEAR_SDF.format(calendar.timeInMillis)
        return calendar
    }

    /**
     * Splits whole days since startDateMs into weeks and remaining days, writes them as "<week
     * label>:W, <day label>:D", and returns the whole day count. For example, 45 days shows week
     * 6, day 3 and returns 45. A start ten days ahead gives -10, shown as week -1, day -3, since
     * Kotlin's % keeps the sign.
     */
    fun setWeekAndDayText(context: Context, textView: TextView, startDateMs: Long): Long {
        val currentTimeMs = Calendar.getInstance().timeInMillis
        val differenceMs = currentTimeMs - startDateMs
        val differenceDays = differenceMs / (24 * 60 * 60 * 1000)

        val week = differenceDays / 7
        val days = differenceDays % 7
        textView.text = "${context.getString(R.string.prt_week)}:$week, ${context.getString(R.string.prt_day)}:$days"

        return differenceDays
    }

}
