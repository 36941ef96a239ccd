/*
 * Parcelable holder for a reward unlock dialog's images, texts and single full-access button; it
 * has no watch-ad button fields. It is serialized like the lock model: each nullable Int as a 0 or
 * 1 flag plus its value, strings directly, and read back in the write order.
 */
package com.selvelix.pregnancytrackerapp22.reward_dialog

import android.os.Parcel
import android.os.Parcelable

data class RewardUnlockDialogModel(
    val imageRes: Int?,
    val closeImageRes: Int?,
    val title: String?,
    val message: String?,
    val fullAccessButtonText: String?,
    val fullAccessButtonDrawable: Int?,
) : Parcelable {
    /**
     * Reads two flagged Ints, then three strings, then one flagged Int. A 0 flag yields null, and
     * no value follows it.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * Writing 0 for null keeps the stream aligned. For example, a null imageRes with closeImageRes
     * 7 writes 0, 1, 7.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (imageRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageRes)
        }
        if (closeImageRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(closeImageRes)
        }
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(fullAccessButtonText)
        if (fullAccessButtonDrawable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fullAccessButtonDrawable)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR lets Parcel rebuild instances, and newArray returns an array of the requested size
     * filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<RewardUnlockDialogModel> {
        override fun createFromParcel(parcel: Parcel): RewardUnlockDialogModel {
            return RewardUnlockDialogModel(parcel)
        }

        override fun newArray(size: Int): Array<RewardUnlockDialogModel?> {
            return arrayOfNulls(size)
        }
    }

}
