package starter

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

interface ServiceReadyCallback {
    fun onSuccess()
}

abstract class SuccessCallback : ServiceReadyCallback

/**
 * Starts a foreground service, then tells the caller it may bind.
 */
object ServiceStarter {
    @JvmStatic
    fun start(intent: Intent, context: Context, callback: ServiceReadyCallback) {
        ContextCompat.startForegroundService(context, intent)
        callback.onSuccess()
    }
}
