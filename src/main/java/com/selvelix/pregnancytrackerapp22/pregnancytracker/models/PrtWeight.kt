/*
 * Records one dated weight entry with its gain and week number. Entries sort chronologically by
 * dateInMs through Comparable. The entry is Parcelable, with Creator reading fields in the order
 * writeToParcel writes them.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.models

import android.os.Parcel
import android.os.Parcelable

data class PrtWeight(var dateInMs: Long, var weight: Float, var gain: Float, var weekNumber: Int): Comparable<PrtWeight>, Parcelable {

    /**
     * Ordering uses only dateInMs while data-class equality uses every field, so two entries on
     * the same date compare as 0 without being equal.
     */
    override fun compareTo(other: PrtWeight): Int {
        // Explicit branches return -1, 0 or 1, which avoids the overflow that subtracting two
        // Longs and narrowing to Int could cause.
        val res = if (this.dateInMs > other.dateInMs) {
            1
        } else if (this.dateInMs == other.dateInMs) {
            0
        } else {
            -1
        }
        return res
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dateInMs)
        parcel.writeFloat(weight)
        parcel.writeFloat(gain)
        parcel.writeInt(weekNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PrtWeight> {
        override fun createFromParcel(parcel: Parcel): PrtWeight {
            // The read order (Long, Float, Float, Int) must mirror writeToParcel exactly.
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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrtWeight> = Creator()
    }
}
