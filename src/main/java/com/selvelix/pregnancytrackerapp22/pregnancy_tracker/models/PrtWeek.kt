/*
 * Holds one pregnancy week's text entries, weight and height strings and three nullable translate
 * flags, and sends them through an Android Parcel. writeToParcel writes the fields in a fixed
 * order and CREATOR.createFromParcel reads them back in that same order, so any added or reordered
 * field must change both together. The three flags keep their null state across the parcel.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PrtWeek(
    var weekNumber: Int,
    var babyInfo: String?,
    var momInfo: String?,
    var checklist: String?,
    var weight: String?,
    var height: String?,
    var babyInfoTranslate: Boolean?,
    var momInfoTranslate: Boolean?,
    var checklistInfoTranslate: Boolean?
) : Parcelable {
    /**
     * Defaults to week 0, empty strings and false flags, so a bare instance has no null fields.
     */
    constructor() : this(0, "", "", "", "", "", false, false, false)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            this?.writeInt(weekNumber)
            writeString(babyInfo)
            writeString(momInfo)
            writeString(checklist)
            writeString(weight)
            writeString(height)

            // Nullable booleans are written as a presence flag followed by the value
            if (babyInfoTranslate == null) {
                this?.writeInt(0)
            } else {
                this?.writeInt(1)
                // A true flag writes 1 then 1 and false writes 1 then 0, while null writes a
                // single 0; the reader uses the first int to decide whether a second one follows.
                this?.writeInt(if (babyInfoTranslate!!) 1 else 0)
            }
            if (momInfoTranslate == null) {
                this?.writeInt(0)
            } else {
                this?.writeInt(1)
                this?.writeInt(if (momInfoTranslate!!) 1 else 0)
            }
            if (checklistInfoTranslate == null) {
                this?.writeInt(0)
            } else {
                this?.writeInt(1)
                this?.writeInt(if (checklistInfoTranslate!!) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PrtWeek> {
        override fun createFromParcel(parcel: Parcel): PrtWeek {
            return PrtWeek(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<PrtWeek?> {
            return arrayOfNulls(size)
        }
    }
}
