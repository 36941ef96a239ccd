/*
 * Parcels a to-do entry with an optional int category, an optional description and an optional
 * selected flag. Each nullable primitive is preceded by a 0/1 presence marker, so the reader can
 * tell null apart from a real value. CREATOR must consume the ints in exactly the writer's
 * sequence.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.models

import android.os.Parcel
import android.os.Parcelable

data class PrtToDoList(
    var category: Int?,
    var description: String?,
    var selected: Boolean?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A category of 5 writes 1 then 5. A null category writes only 0, so the next value in the
        // parcel is the description.
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(category!!)
        }
        dest.writeString(description)
        if (selected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (selected!!) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrtToDoList> {
            override fun createFromParcel(parcel: Parcel): PrtToDoList {
                // The marker decides whether a second int exists. Reading the value
                // unconditionally would shift both description and selected.
                val category = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val description = parcel.readString()
                // The selected flag uses the same scheme: 1,1 is true, 1,0 is false, and a lone 0
                // is null.
                val selected = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                return PrtToDoList(
                    category,
                    description,
                    selected
                )
            }

            override fun newArray(size: Int): Array<PrtToDoList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
