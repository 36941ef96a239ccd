/*
 * Describes one meditation track: file path, name, category, total duration as text, and a playing
 * flag. Gson maps it from JSON by the @SerializedName keys. It travels between components as a
 * Parcelable by writing and reading five values in one fixed order.
 */
package com.selvelix.pregnancytrackerapp22.meditation.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MedMusic implements Parcelable
{

    @SerializedName("filePath")
    private String filePath;
    @SerializedName("name")
    private String name;
    @SerializedName("category")
    private String category;
    /**
     * The duration is kept as a String. No parsing to a number happens in this class.
     */
    @SerializedName("totalMsec")
    private String totalMsec;
    @SerializedName("playing")
    private boolean playing;

    /**
     * Rebuilds instances through the Parcel constructor. newArray gives an array of nulls of the
     * given size.
     */
    public final static Creator<MedMusic> CREATOR = new Creator<MedMusic>() {


        @Override
        public MedMusic createFromParcel(Parcel in) {
            return new MedMusic(in);
        }

        @Override
        public MedMusic[] newArray(int size) {
            return (new MedMusic[size]);
        }
    };

    public MedMusic(Parcel in) {
        // Reads in the same order writeToParcel writes: filePath, name, category, totalMsec, then
        // playing. Reordering either side shifts every later field.
        this.filePath = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.category = ((String) in.readValue((String.class.getClassLoader())));
        this.totalMsec = ((String) in.readValue((String.class.getClassLoader())));
        // boolean.class.getClassLoader() is null, so readValue uses the boot class loader, which
        // is enough for java.lang.Boolean. Unboxing would throw NullPointerException on a null,
        // but writeToParcel always writes a non-null Boolean here.
        this.playing = ((Boolean) in.readValue((boolean.class.getClassLoader())));
    }

    public MedMusic() {
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTotalMsec() {
        return totalMsec;
    }

    public void setTotalMsec(String totalMsec) {
        this.totalMsec = totalMsec;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(filePath);
        dest.writeValue(name);
        dest.writeValue(category);
        dest.writeValue(totalMsec);
        // The flag is boxed so readValue returns a Boolean for the cast in the Parcel constructor.
        dest.writeValue(Boolean.valueOf(playing));
    }
}
