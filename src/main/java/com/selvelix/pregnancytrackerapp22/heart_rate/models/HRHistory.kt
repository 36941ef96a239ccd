/*
 * Parcelable record of one heart-rate reading, a bpm count and a date value, so it can travel
 * between Android components.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.models

import android.os.Parcel
import android.os.Parcelable

data class HRHistory(var bpm: Int, var date: Long) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bpm)
        parcel.writeLong(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HRHistory> {
        override fun createFromParcel(parcel: Parcel): HRHistory {
            // Reads in writeToParcel's order, int then long; changing only one side would mix up
            // the fields.
            return HRHistory(parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<HRHistory?> {
            return arrayOfNulls(size)
        }
    }
}
