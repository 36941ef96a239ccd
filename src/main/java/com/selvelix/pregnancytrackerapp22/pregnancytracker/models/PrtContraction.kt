/*
 * Parcels a pair of millisecond timestamps, written and read as two longs in declaration order.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.models

import android.os.Parcel
import android.os.Parcelable

data class PrtContraction(
    var dateInMs_1: Long,
    var dateInMs_2: Long,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(dateInMs_1)
        dest.writeLong(dateInMs_2)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrtContraction> {
            override fun createFromParcel(parcel: Parcel): PrtContraction {
                // The reads must follow the write order. Swapping them would silently exchange the
                // two timestamps.
                val date_1 = parcel.readLong()
                val date_2 = parcel.readLong()
                return PrtContraction(
                    date_1,
                    date_2
                )
            }

            // Returns a null-filled array, as Parcelable.Creator requires for typed arrays.
            override fun newArray(size: Int): Array<PrtContraction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
