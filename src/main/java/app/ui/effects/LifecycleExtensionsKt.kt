/*
 * Both LifecycleOwner helpers launch in lifecycleScope, so each is cancelled when the owner is
 * destroyed.
 */
@file:JvmName("LifecycleExtensionsKt")

package app.ui.effects

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun LifecycleOwner.launchWhenResumed(block: suspend CoroutineScope.() -> Unit) {
    this.lifecycleScope.launch {
        // If the owner drops below RESUMED before block finishes, block is cancelled and starts
        // over from the beginning at the next resume.
        this@launchWhenResumed.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            block()
            // блок выполняется один раз, после чего внешняя корутина отменяется
            this@launch.cancel()
        }
    }
}

fun LifecycleOwner.launchWithDelay(
    delayMillis: Long,
    action: suspend CoroutineScope.() -> Unit
) {
    this.lifecycleScope.launch {
        // Runs after the delay whatever the lifecycle state, as long as the owner has not been
        // destroyed.
        delay(delayMillis)
        action()
    }
}
