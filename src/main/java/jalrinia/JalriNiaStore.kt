/*
 * Keeps process-wide state for event sending: credentials, a list of transformed events, two sets
 * of HTTP status codes and a request counter. initialize must run before transformedEvents is
 * read, because the lateinit list is only assigned in reset.
 */
package jalrinia

import com.facebook.e_2

object JalriNiaStore {

    /**
     * Reading this before initialize has run throws UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var transformedEvents: MutableList<Map<String, Any>>
    val successCodes = HashSet(listOf(200, 202))
    val retryCodes = HashSet(listOf(503, 504, 429))
    var credentials: JalriNiaCredentials? = null

    private fun reset() {
        transformedEvents = mutableListOf()
    }

    var requestCount = 0

    fun initialize(datasetID: String, jalriNiaURL: String, accessKey: String) {
        // Acquires and releases the SDK lock before the credentials are replaced
        synchronized(e_2.c) {}
        credentials = JalriNiaCredentials(datasetID, jalriNiaURL, accessKey)
        // Every call to initialize starts a new empty list, so events collected under earlier
        // credentials are discarded.
        reset()
    }

    data class JalriNiaCredentials(
        val datasetID: String,
        val jalriNiaURL: String,
        val accessKey: String
    )

}
