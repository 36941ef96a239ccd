/*
 * Moves a nullable title, a nullable string list and an optional open flag through a Parcel. The
 * Boolean is written as a presence marker, followed by 1 or 0 only when a value exists. CREATOR
 * mirrors that sequence.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class PrtBirthType(
    var title: String?,
    var infoList: ArrayList<String>?,
    var opened: Boolean?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeStringList(infoList)
        // A lone 0 marks null. True writes 1,1 and false writes 1,0.
        if (opened == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (opened!!) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrtBirthType> {
            override fun createFromParcel(parcel: Parcel): PrtBirthType {
                val title = parcel.readString()
                // createStringArrayList pairs with writeStringList and restores a null list as
                // null.
                val infoList = parcel.createStringArrayList()
                val opened = if (parcel.readInt() == 0) {
                    null
                } else {
                    // This second int is read only after a non-zero marker, matching the writer.
                    parcel.readInt() != 0
                }
                return PrtBirthType(
                    title,
                    infoList,
                    opened
                )
            }

            override fun newArray(size: Int): Array<PrtBirthType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
