/*
 * Holds the resource ids for one tutorial screen, with four text slots, an image, a background and
 * an animation, and makes the page parcelable. writeToParcel stores each nullable field as a 0
 * flag for null, or a 1 flag plus the value, in declaration order. CREATOR reads the fields back
 * in that same order.
 */
package com.selvelix.pregnancytrackerapp22.base.configurations

import android.os.Parcel
import android.os.Parcelable

data class TutorialPage(
    val text1Res: Int?,
    val text2Res: Int?,
    val text3Res: Int?,
    val text4Res: Int?,
    val imageRes: Int?,
    val backgroundRes: Int?,
    val lottieRes: Int?
) : Parcelable {
    
    companion object CREATOR : Parcelable.Creator<TutorialPage> {
        /**
         * Each argument reads a flag and then reads the value only when the flag is non-zero.
         * Arguments are evaluated left to right, so the seven pairs line up with the seven fields
         * written by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = TutorialPage(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
        
        override fun newArray(size: Int): Array<TutorialPage?> = arrayOfNulls(size)
    }
    
    override fun describeContents(): Int = 0
    
    /**
     * The field order here must match the order of constructor arguments in createFromParcel, or
     * values land in the wrong fields; a null field takes one int and a present one takes two.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Ghi từng giá trị nullable vào Parcel
        dest.apply {
            // text1Res
            if (text1Res == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(text1Res)
            }
            
            // text2Res
            if (text2Res == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(text2Res)
            }
            
            // text3Res
            if (text3Res == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(text3Res)
            }
            
            // text4Res
            if (text4Res == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(text4Res)
            }
            
            // imageRes
            if (imageRes == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(imageRes)
            }
            
            // backgroundRes
            if (backgroundRes == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(backgroundRes)
            }
            
            // lottieRes
            if (lottieRes == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(lottieRes)
            }
        }
    }
}
