/*
 * Holds a flat set of ad settings and flags that can be passed between Android components as a
 * Parcel. writeToParcel and the private Parcel constructor, reached through CREATOR, must handle
 * the fields in exactly the same order and with the same types, because a Parcel carries no field
 * names.
 */
package ads.server;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdSettings implements Parcelable {
	public boolean enabled;
	public boolean debugMode;
	public String  id;
	public boolean cacheable;
	public int     timeoutSeconds;
	public int     maxRetries;
	public boolean loggingEnabled;
	public long    lastUpdated;

    public long expiresAt;
	
	public boolean secure;
	public long startTime;
	public long endTime;
	public int  priority;
	public int  limit;
	public boolean paused;
	public boolean visible;
	public int level;
	public boolean allowCellular;
	public boolean allowWifi;
	public boolean allowLocation;
	public boolean allowBackground;
	public boolean silent;
	public boolean vibrate;
	public boolean sound;

	public boolean badge;
	public int  order;

	public AdSettings() {}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Each boolean goes out as one byte, 1 for true and 0 for false. Adding or moving a field
		// here needs the same change at the matching read, or every later field is read from the
		// wrong position.
		out.writeByte((byte) (enabled ? 1 : 0));
		out.writeByte((byte) (debugMode ? 1 : 0));
		// writeString and readString carry a null id through as null.
		out.writeString(id);
		out.writeByte((byte) (cacheable ? 1 : 0));
		out.writeInt(timeoutSeconds);
		out.writeInt(maxRetries);
		out.writeByte((byte) (loggingEnabled ? 1 : 0));
		out.writeLong(lastUpdated);
        out.writeLong(expiresAt);
		out.writeByte((byte) (secure ? 1 : 0));
		out.writeLong(startTime);
		out.writeLong(endTime);
		out.writeInt(priority);
		out.writeInt(limit);
		out.writeByte((byte) (paused ? 1 : 0));
		out.writeByte((byte) (visible ? 1 : 0));
		out.writeInt(level);
		out.writeByte((byte) (allowCellular ? 1 : 0));
		out.writeByte((byte) (allowWifi ? 1 : 0));
		out.writeByte((byte) (allowLocation ? 1 : 0));
		out.writeByte((byte) (allowBackground ? 1 : 0));
		out.writeByte((byte) (silent ? 1 : 0));
		out.writeByte((byte) (vibrate ? 1 : 0));
		out.writeByte((byte) (sound ? 1 : 0));
		out.writeByte((byte) (badge ? 1 : 0));
		out.writeInt(order);
	}

	/**
	 * Rebuilds instances from a Parcel through the private constructor; Android requires this
	 * static field to be named CREATOR.
	 */
	public static final Parcelable.Creator<AdSettings> CREATOR
			= new Parcelable.Creator<AdSettings>() {
		@Override
		public AdSettings createFromParcel(Parcel in) {
			return new AdSettings(in);
		}

		@Override
		public AdSettings[] newArray(int size) {
			return new AdSettings[size];
		}
	};

	private AdSettings(Parcel in) {
		// Any nonzero byte reads as true, so the 1/0 written above round-trips. The reads must
		// follow writeToParcel field for field.
		enabled = in.readByte() != 0;
		debugMode = in.readByte() != 0;
		id = in.readString();
		cacheable = in.readByte() != 0;
		timeoutSeconds = in.readInt();
		maxRetries = in.readInt();
		loggingEnabled = in.readByte() != 0;
		lastUpdated = in.readLong();
        expiresAt = in.readLong();
		secure = in.readByte() != 0;
		startTime = in.readLong();
		endTime = in.readLong();
		priority = in.readInt();
		limit = in.readInt();
		paused = in.readByte() != 0;
		visible = in.readByte() != 0;
		level = in.readInt();
		allowCellular = in.readByte() != 0;
		allowWifi = in.readByte() != 0;
		allowLocation = in.readByte() != 0;
		allowBackground = in.readByte() != 0;
		silent = in.readByte() != 0;
		vibrate = in.readByte() != 0;
		sound = in.readByte() != 0;
		badge = in.readByte() != 0;
		order = in.readInt();
	}
}
