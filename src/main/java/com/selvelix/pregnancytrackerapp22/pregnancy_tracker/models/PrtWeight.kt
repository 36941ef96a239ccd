/*
 * Records one weight entry: a millisecond timestamp, the weight, the gain and the week number.
 * Entries sort by timestamp alone, and the parcel holds a long, two floats and an int, read back
 * in that order.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PrtWeight(
    var dateInMs: Long,
    var weight: Float,
    var gain: Float,
    var weekNumber: Int
) : Parcelable, Comparable<PrtWeight> {

    /**
     * Only dateInMs is compared, so entries at 1000 and 2000 ms give -1, and two entries at the
     * same time compare as 0 even when their weights differ.
     */
    override fun compareTo(other: PrtWeight): Int {
        return when {
            (dateInMs > other.dateInMs) -> 1
            (dateInMs == other.dateInMs) -> 0
            else -> -1
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            this?.writeLong(dateInMs)
            this?.writeFloat(weight)
            this?.writeFloat(gain)
            this?.writeInt(weekNumber)
        }
    }

    companion object CREATOR : Parcelable.Creator<PrtWeight> {
        override fun createFromParcel(parcel: Parcel): PrtWeight {
            return PrtWeight(
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PrtWeight?> {
            return arrayOfNulls(size)
        }
    }
}
