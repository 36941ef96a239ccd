/*
 * Holds one listed app's name, icon URL and store URL. The SerializedName keys map the snake_case
 * JSON fields for Gson, and the Parcelable methods let an instance travel in bundles and intents.
 */
package com.selvelix.pregnancytrackerapp22.core.othersapps

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MymApps(
    @SerializedName("app_name")
    val appName: String,
    @SerializedName("app_icon_url")
    val appIconUrl: String,
    @SerializedName("app_store_url")
    val appStoreUrl: String
) : Parcelable {
    /**
     * Writes the three strings in a fixed order, which createFromParcel must read back in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(appIconUrl)
        parcel.writeString(appStoreUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MymApps> {
            override fun createFromParcel(parcel: Parcel): MymApps {
                // The non-null assertions throw if any of the written strings was null.
                return MymApps(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MymApps?> {
                return arrayOfNulls(size)
            }
        }
    }
}
