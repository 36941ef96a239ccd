/*
 * Counts bytes written to it without storing them, and charges each count to the request chosen by
 * setCurrentRequest. Writes made while no request is set are dropped. Each request gets one n_2
 * entry in progressMap, created on its first write with the callback handler, and that entry's f
 * field adds up the bytes. batchProgress adds up every byte that was charged.
 */
package app.tasks

import android.os.Handler

import java.io.OutputStream
import java.util.HashMap

class RequestProgressStream(@JvmField val callbackHandler: Handler) : OutputStream(),
    RequestListener {
    @JvmField
    val progressMap: HashMap<com.facebook.f_2, com.facebook.n_2> = HashMap()
    @JvmField
    var currentRequest: com.facebook.f_2? = null
    @JvmField
    var currentProgress: com.facebook.n_2? = null
    @JvmField
    var batchProgress = 0

    override fun setCurrentRequest(request: com.facebook.f_2?) {
        currentRequest = request
        // Choosing a request seen before picks up its existing n_2 entry again, so its byte total
        // keeps growing instead of starting over.
        currentProgress = if (request != null) progressMap[request] else null
    }

    fun addBytes(bytes: Long) {
        val request = currentRequest ?: return
        if (currentProgress == null) {
            currentProgress = com.facebook.n_2(callbackHandler, request)
            progressMap[request] = currentProgress!!
        }
        currentProgress?.let { it.f += bytes }
        batchProgress += bytes.toInt()
    }

    override fun write(buffer: ByteArray) {
        addBytes(buffer.size.toLong())
    }

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        addBytes(length.toLong())
    }

    override fun write(oneByte: Int) {
        addBytes(1)
    }
}
