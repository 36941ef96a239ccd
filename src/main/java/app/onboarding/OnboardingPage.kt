/*
 * Carries the resource IDs for one onboarding page and implements Parcelable by hand. Each of the
 * seven nullable fields is written as a presence flag of 1 or 0. The value follows only when the
 * flag is 1. createFromParcel reads the fields back in the same declaration order, so the two
 * methods must change together.
 */
package app.onboarding

import android.os.Parcel
import android.os.Parcelable

/**
 * An onboarding page.
 */
data class OnboardingPage(

    val text1Res: Int?,
    val text2Res: Int?,
    val text3Res: Int?,
    val imageRes: Int?,
    val backgroundRes: Int?,
    val buttonTextRes: Int?,
    val lottieRes: Int?

) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The object is named CREATOR so the framework finds it as the static Parcelable creator
     * field.
     */
    companion object CREATOR : Parcelable.Creator<OnboardingPage> {
        override fun createFromParcel(parcel: Parcel): OnboardingPage {
            // Each argument reads a flag first, and only a non-zero flag reads the value. For
            // example, text1Res = 7 is written as 1 then 7 and read back as 7. A null is written
            // as a single 0 and read back as null without consuming more data.
            return OnboardingPage(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<OnboardingPage?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        if (text1Res != null) {
            dest.writeInt(1)
            dest.writeInt(text1Res)
        } else dest.writeInt(0)

        if (text2Res != null) {
            dest.writeInt(1)
            dest.writeInt(text2Res)
        } else dest.writeInt(0)

        if (text3Res != null) {
            dest.writeInt(1)
            dest.writeInt(text3Res)
        } else dest.writeInt(0)

        if (imageRes != null) {
            dest.writeInt(1)
            dest.writeInt(imageRes)
        } else dest.writeInt(0)

        if (backgroundRes != null) {
            dest.writeInt(1)
            dest.writeInt(backgroundRes)
        } else dest.writeInt(0)

        if (buttonTextRes != null) {
            dest.writeInt(1)
            dest.writeInt(buttonTextRes)
        } else dest.writeInt(0)

        if (lottieRes != null) {
            dest.writeInt(1)
            dest.writeInt(lottieRes)
        } else dest.writeInt(0)
    }
}
