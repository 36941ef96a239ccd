/*
 * Holds the images, texts and two button styles for a reward lock dialog, and implements
 * Parcelable so it can travel in a Bundle or Intent. Each nullable Int is written as a presence
 * flag followed by its value, and strings are written directly. The Parcel constructor reads the
 * fields back in exactly the write order.
 */
package com.selvelix.pregnancytrackerapp22.reward_dialog

import android.os.Parcel
import android.os.Parcelable

data class RewardLockDialogModel(
    val imageRes: Int?,
    val closeImageRes: Int?,
    val title: String?,
    val message: String?,
    val watchAdButtonText: String?,
    val fullAccessButtonText: String?,
    val watchAdButtonDrawable: Int?,
    val fullAccessButtonDrawable: Int?,
): Parcelable {
    /**
     * Each nullable Int is read as a flag and then a value. A flag of 0 gives null and consumes
     * nothing more; for example, the stream 1, 42 yields 42, while 0 yields null. The read order
     * must match writeToParcel field by field, or every later field shifts.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * The write order is imageRes, closeImageRes, the four strings, then the two drawables. A new
     * field must go at the same position in the Parcel constructor.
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
        parcel.writeString(watchAdButtonText)
        parcel.writeString(fullAccessButtonText)
        if (watchAdButtonDrawable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(watchAdButtonDrawable)
        }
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
     * The companion is named CREATOR so that the Android framework finds it when it rebuilds
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RewardLockDialogModel> {
        override fun createFromParcel(parcel: Parcel): RewardLockDialogModel {
            return RewardLockDialogModel(parcel)
        }

        override fun newArray(size: Int): Array<RewardLockDialogModel?> {
            return arrayOfNulls(size)
        }
    }

}
