/*
 * Holds the nutrition figures for one named food (sugar, fiber, sodium, potassium, fats,
 * cholesterol, calories, protein, carbohydrates and serving size) and makes it Parcelable so it
 * can be passed between Android components. writeToParcel and CREATOR.createFromParcel must handle
 * all thirteen fields in the same order and with the same types, because a Parcel stores no field
 * names.
 */
package com.selvelix.pregnancytrackerapp22.diet.models

import android.os.Parcel
import android.os.Parcelable

data class DietCalorie(
    var uniqueNo: Int,
    var sugarG: Double,
    var fiberG: Double,
    var servingSizeG: Int,
    var sodiumMg: Int,
    var name: String,
    var potassiumMg: Int,
    var fatSaturatedG: Int,
    var fatTotalG: Double,
    var calories: Double,
    var cholesterolMg: Int,
    var proteinG: Double,
    var carbohydratesTotalG: Double
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DietCalorie> = object : Parcelable.Creator<DietCalorie> {
            // Reads the fields back in the exact order writeToParcel wrote them. The mix of
            // readInt and readDouble must match each field's type, or every later value is
            // misread. The !! on the name turns a null string in the parcel into a
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel) = DietCalorie(
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble()
            )

            override fun newArray(size: Int) = arrayOfNulls<DietCalorie>(size)
        }
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(uniqueNo)
        dest.writeDouble(sugarG)
        dest.writeDouble(fiberG)
        dest.writeInt(servingSizeG)
        dest.writeInt(sodiumMg)
        dest.writeString(name)
        dest.writeInt(potassiumMg)
        dest.writeInt(fatSaturatedG)
        dest.writeDouble(fatTotalG)
        dest.writeDouble(calories)
        dest.writeInt(cholesterolMg)
        dest.writeDouble(proteinG)
        dest.writeDouble(carbohydratesTotalG)
    }
}
