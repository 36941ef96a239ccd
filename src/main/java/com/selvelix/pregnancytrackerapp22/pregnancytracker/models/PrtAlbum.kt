/*
 * Carries an album's name, cover URI string, drawable id and photo list through an Android Parcel.
 * writeToParcel writes the scalar fields, then a photo count, then each PrtPhoto inline. CREATOR
 * reads them back in the same order and uses the count to rebuild that many photos through
 * PrtPhoto.CREATOR.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.models

import android.os.Parcel
import android.os.Parcelable

data class PrtAlbum(
    var name: String,
    var photoUriString: String,
    var photoDrawable: Int,
    var photoList: MutableList<PrtPhoto>,
) : Parcelable {
    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(photoUriString)
        dest.writeInt(photoDrawable)
        // The count tells the reader where the list ends. Three photos write 3 followed by three
        // timestamp/URI pairs.
        dest.writeInt(photoList.size)
        photoList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrtAlbum> {
            override fun createFromParcel(parcel: Parcel): PrtAlbum {
                val name = parcel.readString()
                val photoUri = parcel.readString()
                val photoDrawable = parcel.readInt()
                val photoListSize = parcel.readInt()
                val photoList = mutableListOf<PrtPhoto>()
                for (i in 0 until photoListSize) {
                    // Each photo is read from the current parcel position, so PrtPhoto's write and
                    // read orders must match exactly.
                    photoList.add(PrtPhoto.CREATOR.createFromParcel(parcel))
                }
                // The !! assertions throw if either string was read back as null.
                return PrtAlbum(
                    name!!,
                    photoUri!!,
                    photoDrawable,
                    photoList
                )
            }

            override fun newArray(size: Int): Array<PrtAlbum?> {
                return arrayOfNulls(size)
            }
        }
    }
}
