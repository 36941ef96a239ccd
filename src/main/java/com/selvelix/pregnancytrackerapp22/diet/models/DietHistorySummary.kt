/*
 * Holds one diet history entry, a date string and a calorie total, as a Parcelable. writeToParcel
 * writes the string and then the double, so the Parcel constructor, reached through CREATOR, must
 * read them back in that same order.
 */
package com.selvelix.pregnancytrackerapp22.diet.models

import android.os.Parcel
import android.os.Parcelable

data class DietHistorySummary(
    var dateString: String,
    var calories: Double
) : Parcelable {
    constructor(src: Parcel) : this(
        src.readString()!!,
        src.readDouble()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dateString)
        dest.writeDouble(calories)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DietHistorySummary> {
            override fun createFromParcel(parcel: Parcel) = DietHistorySummary(parcel)

            override fun newArray(size: Int) = arrayOfNulls<DietHistorySummary>(size)
        }
    }
}
