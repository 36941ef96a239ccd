/*
 * Parcels a kick record: a millisecond timestamp, an int kick number and a long duration, written
 * and read in that fixed order.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.models

import android.os.Parcel
import android.os.Parcelable

data class PrtKick(
    var dateInMs: Long,
    var kickNumber: Int,
    var duration: Long,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(dateInMs)
        dest.writeInt(kickNumber)
        dest.writeLong(duration)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrtKick> {
            override fun createFromParcel(parcel: Parcel): PrtKick {
                val date = parcel.readLong()
                // This int sits between two longs, so reading it out of order would misalign every
                // later value.
                val kickNumber = parcel.readInt()
                val duration = parcel.readLong()
                return PrtKick(
                    date,
                    kickNumber,
                    duration
                )
            }

            override fun newArray(size: Int): Array<PrtKick?> {
                return arrayOfNulls(size)
            }
        }
    }
}
