/*
 * Pairs one recording's File with its playing flag and progress percent, and makes the record
 * Parcelable.
 */
package com.selvelix.pregnancytrackerapp22.baby_heartbeat.models

import android.os.Parcel
import android.os.Parcelable

import java.io.File

data class BHBRecord(
    var playing: Boolean,
    var file: File,
    var progress: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The fields are written as playing, file, progress, and createFromParcel must read them
        // in that order.
        dest.writeInt(if (playing) 1 else 0)
        dest.writeSerializable(file)
        dest.writeInt(progress)
    }

    companion object CREATOR : Parcelable.Creator<BHBRecord> {
        override fun createFromParcel(src: Parcel): BHBRecord {
            // Any nonzero value reads back as playing, matching the 1 or 0 written above.
            val playing = src.readInt() != 0
            val file = src.readSerializable() as File
            val progress = src.readInt()
            return BHBRecord(playing, file, progress)
        }

        override fun newArray(size: Int): Array<BHBRecord?> {
            return arrayOfNulls(size)
        }
    }
}
