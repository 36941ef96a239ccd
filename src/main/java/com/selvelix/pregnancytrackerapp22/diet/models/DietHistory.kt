/*
 * Records one logged food as a unique number, a date string, a meal type code, the food's name and
 * its calories. The fields are parcelled one by one in declaration order.
 */
package com.selvelix.pregnancytrackerapp22.diet.models

import android.os.Parcel
import android.os.Parcelable

data class DietHistory(
    var uniqueNo: Int,
    var dateString: String,
    var mealType: Int,
    var name: String,
    var calories: Double
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DietHistory> = object : Parcelable.Creator<DietHistory> {
            // Both string reads use !!, so a null string in either slot throws instead of
            // producing an entry.
            override fun createFromParcel(parcel: Parcel) = DietHistory(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble()
            )

            override fun newArray(size: Int) = arrayOfNulls<DietHistory>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(uniqueNo)
        dest.writeString(dateString)
        dest.writeInt(mealType)
        dest.writeString(name)
        dest.writeDouble(calories)
    }
}
