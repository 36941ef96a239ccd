/*
 * Holds one error message with its creation time in seconds and serializes it as JSON in toString.
 */
package log.error

import org.json.JSONException
import org.json.JSONObject

class ErrorLog {
    var timestamp: Long? = null
    var errorMessage: String? = null
    var fileName: String? = null

    constructor(errorMessage: String) : super() {
        this.timestamp = System.currentTimeMillis() / 1000
        this.errorMessage = errorMessage
        // A timestamp of 1234 gives error_log_1234.json.
        this.fileName = StringBuffer("error_log_").append(timestamp)
            .append(".json").toString()
    }

    constructor()

    override fun toString(): String {
        val item = try {
            JSONObject().apply {
                timestamp?.let { timestamp -> put("timestamp", timestamp) }
                put("error_message", errorMessage)
            }
        } catch (e: JSONException) {
            null
        }
        // Without a timestamp the key is left out; if building the JSON fails, Object.toString is
        // returned instead.
        return item?.toString() ?: super.toString()
    }
}
