/*
 * Holds the five text fields for one pregnancy week and makes them Parcelable, so a week can
 * travel inside an Intent or Bundle. writeToParcel writes the fields in constructor order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.models

import android.os.Parcel
import android.os.Parcelable

data class PrtWeek(val babyInfo: String = "", val momInfo: String = "", val checklist: String = "", val weight: String = "", val height: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(babyInfo)
        parcel.writeString(momInfo)
        parcel.writeString(checklist)
        parcel.writeString(weight)
        parcel.writeString(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PrtWeek> {
        /**
         * The !! throws if the parcel holds a null string, but writeToParcel only writes non-null
         * fields.
         */
        override fun createFromParcel(parcel: Parcel): PrtWeek {
            return PrtWeek(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PrtWeek?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrtWeek> = Creator()
    }

}
