/*
 * Maps a MusicType to a lowercase sound key or to a localized title from string resources,
 * returning an empty string for null or any type not matched. Also offers a string-interleaving
 * helper. As a Callback, it logs error messages with any stack trace and casts success data to
 * JSONObject.
 */
package app.meditation;

import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.Log;

import app.callbacks2.Callback;

import com.selvelix.pregnancytrackerapp22.R;

import org.json.JSONObject;

public final class MeditationAudio implements Callback {
    @NonNull
    public static String getSoundName(@Nullable MusicType musicType) {
        if (musicType != null) {
            if (musicType == MusicType.SLEEP) {
                return "sleep";
            }
            if (musicType == MusicType.OCEAN) {
                return "ocean";
            }
            if (musicType == MusicType.NATURE) {
                return "nature";
            }
            if (musicType == MusicType.MEDITATION) {
                return "meditation";
            }

        }
        return "";
    }

    @NonNull
    public static String getSoundTitle(@NonNull ContextWrapper contextWrapper, @Nullable MusicType musicType) {
        if (musicType != null) {
            if (musicType == MusicType.SLEEP) {
                return contextWrapper.getString(R.string.mym_med_sleep_sounds);
            }
            if (musicType == MusicType.OCEAN) {
                return contextWrapper.getString(R.string.mym_med_ocean_sounds);
            }
            if (musicType == MusicType.NATURE) {
                return contextWrapper.getString(R.string.mym_med_nature_sounds);
            }
            if (musicType == MusicType.MEDITATION) {
                return contextWrapper.getString(R.string.mym_med_meditation_sounds);
            }
        }
        return "";
    }

    // Alternates the characters of both strings; the first must be as long as the second or one longer.
    @Nullable
    public static String interleave(@NonNull String str, @NonNull String str2) {
        // The length difference must be 0 or 1; otherwise a warning is logged and null returned.
        // For example, "abc" and "xy" give "axbyc".
        if (str.length() - str2.length() < 0 || str.length() - str2.length() > 1) {
            Log.w("MeditationAudio", "Invalid input received");
            return null;
        }

        // The capacity is the exact output length, so the builder never grows.
        StringBuilder sb = new StringBuilder(str.length() + str2.length());
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            // When str is one longer, its last character has no partner in str2 and is appended
            // alone.
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }

        return sb.toString();
    }

    @Override
    public void onError(@NonNull String str, @Nullable Exception exc) {
        Log.e("MeditationAudio", "MONGO_TEST_USER_AD_SHOWED log : " + str);

        // A null exception is allowed and only the message is logged.
        if (exc != null) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onSuccess(@NonNull Object data) {
        // Any data that is not a JSONObject throws ClassCastException here.
        JSONObject jSONObject = (JSONObject) data;
    }
}
