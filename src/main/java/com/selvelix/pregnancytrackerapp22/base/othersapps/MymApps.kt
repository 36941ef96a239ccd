/*
 * Describes one listed app by its name, package, icon URL and store URL. Gson maps the snake_case
 * JSON keys onto these fields, and the Parcelable code writes and reads the four strings in a
 * fixed order.
 */
package com.selvelix.pregnancytrackerapp22.base.othersapps

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MymApps(
    @SerializedName("app_name")
    val appName: String,
    
    @SerializedName("package_name")
    val appPackageName: String,
    
    @SerializedName("app_icon_url")
    val appIconUrl: String,
    
    @SerializedName("app_store_url")
    val appStoreUrl: String
) : Parcelable {
    
    companion object CREATOR : Parcelable.Creator<MymApps> {
        /**
         * Reads the strings in the order writeToParcel writes them; the !! throws if a slot holds
         * a null string.
         */
        override fun createFromParcel(parcel: Parcel): MymApps {
            return MymApps(
                appName = parcel.readString()!!,
                appPackageName = parcel.readString()!!,
                appIconUrl = parcel.readString()!!,
                appStoreUrl = parcel.readString()!!
            )
        }
        
        override fun newArray(size: Int): Array<MymApps?> {
            return arrayOfNulls(size)
        }
    }
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appName)
        dest.writeString(appPackageName)
        dest.writeString(appIconUrl)
        dest.writeString(appStoreUrl)
    }
}
