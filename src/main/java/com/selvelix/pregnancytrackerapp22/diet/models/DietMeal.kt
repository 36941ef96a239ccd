/*
 * Pairs a DietCalorie with its MealType and parcels both. DietCalorie writes its own fields first
 * and the enum name follows, so DietCalorie.CREATOR must consume exactly what it wrote before the
 * name is read.
 */
package com.selvelix.pregnancytrackerapp22.diet.models

import android.os.Parcel
import android.os.Parcelable
import diet.preferences.MealType

data class DietMeal(
    var dietCalorie: DietCalorie,
    var mealType: MealType
) : Parcelable {
    constructor(src: Parcel) : this(
        DietCalorie.CREATOR.createFromParcel(src),
        MealType.valueOf(
            src.readString()!!
        )
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dietCalorie.writeToParcel(dest, flags)
        dest.writeString(mealType.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DietMeal> {
            override fun createFromParcel(parcel: Parcel) = DietMeal(parcel)

            override fun newArray(size: Int) = arrayOfNulls<DietMeal>(size)
        }
    }
}
