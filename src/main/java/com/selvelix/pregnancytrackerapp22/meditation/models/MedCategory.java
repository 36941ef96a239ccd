/*
 * Holds a meditation category's id and name. Gson fills it from the JSON keys given in
 * @SerializedName, and Android components pass it between each other as a Parcelable.
 */
package com.selvelix.pregnancytrackerapp22.meditation.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MedCategory implements Parcelable
{

    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("categoryName")
    private String categoryName;
    /**
     * Parcel rebuilds instances through the Parcel constructor. newArray returns an array of nulls
     * of the requested size.
     */
    public final static Creator<MedCategory> CREATOR = new Creator<MedCategory>() {


        @Override
        public MedCategory createFromParcel(Parcel in) {
            return new MedCategory(in);
        }

        @Override
        public MedCategory[] newArray(int size) {
            return (new MedCategory[size]);
        }
    };

    public MedCategory(Parcel in) {
        // Reads categoryId first and then categoryName, the same order writeToParcel uses.
        // Changing one order without the other would swap the two fields. A null written by
        // writeValue reads back as null, which the String cast accepts.
        this.categoryId = ((String) in.readValue((String.class.getClassLoader())));
        this.categoryName = ((String) in.readValue((String.class.getClassLoader())));
    }

    public MedCategory() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must stay in step with the Parcel constructor above.
        dest.writeValue(categoryId);
        dest.writeValue(categoryName);
    }
}
