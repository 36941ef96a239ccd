package app.base.blur

import app.ui.ThreadUtils

/**
 * Posts show() to the main thread so it can be called from any thread.
 */
class BlurShowWithBlurCoroutine(private val dialog: ExitDialog) {

    fun run() {
        // Đảm bảo gọi show() trên UI thread
        ThreadUtils.mainHandler.post { dialog.show() }
    }
}
