/*
 * Parcels a photo's millisecond timestamp and URI string. PrtAlbum also writes and reads these
 * records inline inside its own parcel.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.models

import android.os.Parcel
import android.os.Parcelable

data class PrtPhoto(
    var dateInMs: Long,
    var photoUriString: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(dateInMs)
        dest.writeString(photoUriString)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrtPhoto> {
            override fun createFromParcel(parcel: Parcel): PrtPhoto {
                val date = parcel.readLong()
                val photoUri = parcel.readString()
                // The !! makes a null URI string throw here instead of producing a PrtPhoto.
                return PrtPhoto(date, photoUri!!)
            }

            override fun newArray(size: Int): Array<PrtPhoto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
