/*
 * Holds the resource ids for one onboarding screen so the page can be passed through an Android
 * Parcel. Each of the seven nullable Int fields is written as a presence flag, 0 for null or 1
 * followed by the value, in declaration order. CREATOR reads them back in that same order, so the
 * write and read sides must change together. A secondary constructor builds a page without a third
 * text line.
 */
package com.selvelix.pregnancytrackerapp22.base.configurations

import android.os.Parcel
import android.os.Parcelable

data class OnboardingPage(
    val text1Res: Int?,
    val text2Res: Int?,
    val text3Res: Int?,
    val imageRes: Int?,
    val backgroundRes: Int?,
    val buttonTextRes: Int?,
    val lottieRes: Int?
) : Parcelable {
    /**
     * Builds a page from six values and leaves text3Res null; the generated equals, copy and
     * component functions still include text3Res.
     */
    constructor(
        text1Res: Int?,
        text2Res: Int?,
        imageRes: Int?,
        backgroundRes: Int?,
        buttonTextRes: Int?,
        lottieRes: Int?
    ) : this(
        text1Res = text1Res,
        text2Res = text2Res,
        text3Res = null,
        imageRes = imageRes,
        backgroundRes = backgroundRes,
        buttonTextRes = buttonTextRes,
        lottieRes = lottieRes
    )
    
    companion object CREATOR : Parcelable.Creator<OnboardingPage> {
        // For each field the first readInt is the flag: 0 gives null and reads nothing more, and
        // any other value makes the second readInt the value. Kotlin evaluates arguments left to
        // right, so this order matches writeToParcel; for example text1Res=null and text2Res=5 are
        // written as 0, 1, 5 and read back as null, then flag 1 and value 5.
        override fun createFromParcel(parcel: Parcel) = OnboardingPage(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
        
        override fun newArray(size: Int): Array<OnboardingPage?> = arrayOfNulls(size)
    }
    
    override fun describeContents(): Int = 0
    
    /**
     * Writes one int for a null field and two ints for a present one, in declaration order; a new
     * field needs the same slot here and in createFromParcel, or every later field is read
     * shifted. The flags argument is not used.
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
            
            // buttonTextRes
            if (buttonTextRes == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(buttonTextRes)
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
