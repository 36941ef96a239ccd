/*
 * Wraps an optional list of DietCalorie entries so that the whole list can be passed as one
 * Parcelable. A leading int flag tells a null list (0) from a present one (1). The flag is
 * followed by the item count and then each item, written through DietCalorie's own parcel methods.
 * createFromParcel reads these back in the same order.
 */
package com.selvelix.pregnancytrackerapp22.diet.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class DietCalories(
    var items: List<DietCalorie>?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DietCalories> =
            object : Parcelable.Creator<DietCalories> {
                override fun createFromParcel(parcel: Parcel): DietCalories {
                    val items: ArrayList<DietCalorie>?
                    if (parcel.readInt() == 0) {
                        items = null
                    } else {
                        val itemsCount = parcel.readInt()
                        items = ArrayList(itemsCount)
                        for (i in 0 until itemsCount) {
                            items.add(DietCalorie.CREATOR.createFromParcel(parcel))
                        }
                    }
                    return DietCalories(items)
                }

                override fun newArray(size: Int): Array<DietCalories?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val list = items
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            // Items are written back to back with no separators. Reading works only because
            // DietCalorie.CREATOR consumes exactly the values that each item's writeToParcel
            // produced.
            for (item in list) {
                item.writeToParcel(dest, flags)
            }
        }
    }
}
