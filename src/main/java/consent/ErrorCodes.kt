package consent

/** Names the ad SDK's load and show error codes for the logs. */
object ErrorCodes {
    fun describe(code: Int): String = when (code) {
        204 -> "NO_FILL"
        -1000 -> "NO_NETWORK"
        -1001 -> "NETWORK_TIMEOUT"
        -5001 -> "AD_LOAD_FAILED"
        else -> "UNSPECIFIED"
    }
}
