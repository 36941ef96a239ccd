/*
 * Holds the string keys that configure one periodic notification and derives variant key sets by
 * appending a suffix to each key of a default set. valueOrDefault supplies a fallback key when a
 * configured one is missing.
 */
package com.selvelix.pregnancytrackerapp22.periodicnotification;

import android.util.Log;

public final class PeriodicNotificationKeys {
    public String enabledKey;
    public String daysKey;
    public String titleKey;
    public String tickerKey;
    public String contentKey;
    public String minsKey;
    public String repeatKey;
    public String suffix;

    /**
     * Falls back only when value is null; an empty string is returned unchanged. With debug set,
     * the fallback is logged.
     */
    public static String valueOrDefault(String value, String defaultValue, boolean debug) {
        if (value == null) {
            if (debug) {
                Log.i("MYM", "Periodic Notification is initialized with default firebase keys: ".concat(defaultValue));
            }
            return defaultValue;
        }
        return value;
    }

    /**
     * Builds a new key set and leaves defKeys unchanged. For example, a daysKey of "days" with
     * suffix "_2" gives "days_2". A null key in defKeys becomes "null" followed by the suffix,
     * through string concatenation.
     */
    public static PeriodicNotificationKeys withSuffix(PeriodicNotificationKeys defKeys, String suffix) {
        String enabledKey = defKeys.enabledKey + suffix;
        String daysKey = defKeys.daysKey + suffix;
        String minsKey = defKeys.minsKey + suffix;
        String titleKey = defKeys.titleKey + suffix;
        String tickerKey = defKeys.tickerKey + suffix;
        String contentKey = defKeys.contentKey + suffix;
        String repeatKey = defKeys.repeatKey + suffix;

        PeriodicNotificationKeys keys = new PeriodicNotificationKeys();
        keys.enabledKey = enabledKey;
        keys.daysKey = daysKey;
        keys.titleKey = titleKey;
        keys.tickerKey = tickerKey;
        keys.contentKey = contentKey;
        keys.minsKey = minsKey;
        keys.repeatKey = repeatKey;
        keys.suffix = suffix;
        return keys;
    }

    @Override
    public final String toString() {
        // The suffix field is left out of this text.
        StringBuilder sb = new StringBuilder("PeriodicNotificationKeys{");
        sb.append("enabledKey='").append(enabledKey).append('\'');
        sb.append(", daysKey='").append(daysKey).append('\'');
        sb.append(", titleKey='").append(titleKey).append('\'');
        sb.append(", tickerKey='").append(tickerKey).append('\'');
        sb.append(", contentKey='").append(contentKey).append('\'');
        sb.append(", minsKey='").append(minsKey).append('\'');
        sb.append(", repeatKey='").append(repeatKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
