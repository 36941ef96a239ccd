package app.ui

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Tasks submitted to ioExecutor run one at a time, in submission order, on a single worker thread.
 */
object ThreadUtils {
    // Single-thread executor for background work
    val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    // Handler bound to the main thread
    val mainHandler = Handler(Looper.getMainLooper())
}
