/*
 * Summarises one day's calories split across breakfast, lunch, dinner and snacks, keyed by a date
 * string. It is parcelled as that string followed by four doubles.
 */
package com.selvelix.pregnancytrackerapp22.diet.models

import android.os.Parcel
import android.os.Parcelable

data class DietHistoryDay(
    var dateString: String,
    var sumCaloriesBreakfast: Double,
    var sumCaloriesLunch: Double,
    var sumCaloriesDinner: Double,
    var sumCaloriesSnacks: Double
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DietHistoryDay> =
            object : Parcelable.Creator<DietHistoryDay> {
                // The four doubles are read in breakfast, lunch, dinner, snacks order. Because
                // they share one type, swapping any two reads here or in writeToParcel would
                // silently give one meal's total to another.
                override fun createFromParcel(parcel: Parcel) = DietHistoryDay(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble()
                )

                override fun newArray(size: Int) = arrayOfNulls<DietHistoryDay>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dateString)
        dest.writeDouble(sumCaloriesBreakfast)
        dest.writeDouble(sumCaloriesLunch)
        dest.writeDouble(sumCaloriesDinner)
        dest.writeDouble(sumCaloriesSnacks)
    }
}
