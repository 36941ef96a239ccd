/*
 * Keeps a device id in shared preferences and then makes sure the remote profile is identified
 * with it. ensureDeviceId reads the stored id or builds a new one. Debuggable builds get a random
 * UUID, and other builds get a UUID derived from a SHA-256 hash of ANDROID_ID. Both forms are a
 * dashed 32-hex string followed by a two-digit checksum. The id then goes to ProfileIdentifier,
 * which runs on the cached profile or is passed to the profile lookup as its callback.
 */
package selnodex.identity

import android.content.Context
import android.content.pm.ApplicationInfo
import android.provider.Settings
import android.util.Log
import com.selnodex.Selnodex
import com.selnodex.internal.a_2
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import billing.SelnodexHelper

object DeviceIdManager {
    var deviceId: String? = null
    fun ensureDeviceId(context: Context) {
        // Only a null or blank in-memory id triggers the preferences read; the identify step below
        // runs on every call.
        if (deviceId.isNullOrBlank()) {
            val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            var storedId = prefs.getString("device_id", null)

            if (storedId == null) {
                val isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                if (isDebuggable) {
                    storedId = context.getDeviceIdForDebugBuild()
                } else {
                    storedId = context.getAndroidIdBasedDeviceId()
                }
                a_2.h(prefs, "device_id", storedId)
            }

            deviceId = storedId
            Log.d("MYM_Selnodex", "DeviceId : $storedId")
        }
        val identifier = ProfileIdentifier(deviceId.orEmpty())
        val cachedProfile = SelnodexHelper.profile
        // A cached profile avoids calling Selnodex.getProfile.
        if (cachedProfile != null) {
            identifier(cachedProfile)
            return
        }
        Selnodex.getProfile(ProfileCallback(identifier))
    }

    private fun Context.getDeviceIdForDebugBuild(): String {
        // Prefs já pegos aqui:
        val prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val existing = prefs.getString("device_id", null)
        if (existing != null) {
            Log.d("MYM_Selnodex", "DeviceId : $existing")
            return existing
        }
        val uuid = UUID.randomUUID()
        val uuidStr = uuid.toString().replace("-", "")
        val formatted = formatUuid(uuidStr)
        // Cálculo do checksum
        var sum = 0
        // Hex digits are weighted 1 at even positions and 2 at odd ones. Dashes give -1 and are
        // skipped but still advance i; a lone "a1" would sum 10*1 + 1*2 = 12.
        for (i in formatted.indices) {
            val c = formatted[i]
            val digit = Character.digit(c, 16)
            if (digit == -1) continue
            val weight = if (i % 2 == 0) 1 else 2
            sum += digit * weight
        }
        // Only the last two decimal digits are kept and zero-padded, so a sum of 305 appends "05".
        val checksum = sum % 100
        val fullId = "$formatted${String.format(Locale.ENGLISH, "%02d", checksum)}"
        // Salva no SharedPreferences
        a_2.h(prefs, "device_id", fullId)
        Log.d("MYM_Selnodex", "DeviceId : $fullId")
        return fullId
    }

    private fun Context.getAndroidIdBasedDeviceId(): String {
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val uuid: UUID = if (androidId.isNullOrBlank()) {
            UUID.randomUUID()
        } else {
            val digest = MessageDigest.getInstance("SHA-256").digest(androidId.toByteArray(StandardCharsets.UTF_8))
            // Only the first 16 of the 32 digest bytes fill the UUID's two longs, so the same
            // ANDROID_ID always maps to the same id.
            val buffer = ByteBuffer.wrap(digest, 0, 16)
            val mostSigBits = buffer.long
            val leastSigBits = buffer.long
            UUID(mostSigBits, leastSigBits)
        }
        val uuidStr = uuid.toString().replace("-", "")
        val formatted = formatUuid(uuidStr)
        // Cálculo checksum usando pesos alternados
        var sum = 0
        for (i in formatted.indices) {
            val c = formatted[i]
            val digit = Character.digit(c, 16)
            if (digit == -1) continue
            val weight = if (i % 2 == 0) 1 else 2
            sum += digit * weight
        }
        val checksum = sum % 100
        return "$formatted${String.format(Locale.US, "%02d", checksum)}"
    }

    /**
     * Expects at least 20 hex characters (32 from a UUID) and yields the 8-4-4-4-12 layout; a
     * shorter string makes substring throw.
     */
    fun formatUuid(hex: String): String {
        return buildString {
            append(hex.substring(0, 8))   // 8 chars
            append("-")
            append(hex.substring(8, 12))  // 4 chars
            append("-")
            append(hex.substring(12, 16)) // 4 chars
            append("-")
            append(hex.substring(16, 20)) // 4 chars
            append("-")
            append(hex.substring(20))     // final: 12 chars
        }
    }
}
