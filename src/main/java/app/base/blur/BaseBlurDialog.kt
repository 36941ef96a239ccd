/*
 * Base for full-screen dialogs that use a blurred capture of the host activity as their window
 * background. show waits until the host is resumed and then posts to the main handler before the
 * parent show runs. onStart stretches the window over the screen and queues the blur. dismiss
 * first hands the host decor view to ViewUtils.removeTaggedView on the main thread, then closes
 * the dialog.
 */
package app.base.blur

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import app.graphics.ViewUtils
import app.ui.ThreadUtils
import app.ui.effects.launchWhenResumed
import common.FragmentUtils

abstract class BaseBlurDialog(val host: FragmentActivity) : BaseDialog(host) {

    /**
     * Set to true only inside the blur callback after a bitmap becomes the window background;
     * reset to false on each start and on any exception from the blur call.
     */
    private var blurApplied = false

    open val backgroundColorRes: Int? = android.R.color.darker_gray

    override fun dismiss() {
        // With an invalid host this returns before super.dismiss, so the dialog is not dismissed
        // by this call.
        if(FragmentUtils.isContextInvalid(host)){
            Log.d("BaseBlurDialog", "dismiss activity context invalid")
            return
        }
        if(!FragmentUtils.isContextInvalid(host)){


            val container = host.window?.decorView
            if (container != null && container is ViewGroup) {
                val rootView = container
                val mainHandler = Handler(Looper.getMainLooper())

                // đảm bảo thao tác UI chạy ở main thread
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    // Off the main thread the removal is posted, so it can run after super.dismiss
                    // below has already been called.
                    mainHandler.post { ViewUtils.removeTaggedView(rootView) }
                } else {
                    ViewUtils.removeTaggedView(rootView)
                }
            }

        }

        super.dismiss()
    }


    override fun onStart() {
        super.onStart()
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
            WindowCompat.setDecorFitsSystemWindows(this, false)


            // The capture runs later in a posted task on the UI thread, after onStart has
            // returned.
            decorView.post {
                try {
                    val rootView = host.window.decorView
                    val radius = 25
                    blurApplied = false
                    // The bitmap is applied only while the host is still valid; a null bitmap
                    // leaves the background unchanged and is only logged.
                    ViewUtils.applyBlurSafe(rootView, radius) { bitmap ->
                        if(FragmentUtils.isContextInvalid(host)) {
                            Log.d("BaseBlurDialog", "onStart: applyBlurSafe activity context invalid")
                            return@applyBlurSafe
                        }
                        if (bitmap != null) {
                            setBackgroundDrawable(bitmap.toDrawable(context.resources))
                            blurApplied = true
                        } else {
                            Log.d("BaseBlurDialog", "onStart: applyBlurSafe failed")
                        }
                    }
                }catch (e: Exception) {
                    blurApplied = false
                    Log.e("BaseBlurDialog", "Blur error", e)
                }
            }


        }
        if (blurApplied) {
            Log.d("BaseBlurDialog", "onStart: blurred Success")
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }else{
            Log.d("BaseBlurDialog", "onStart: blurred Failed")
            window?.setBackgroundDrawable(ColorDrawable(Color.GRAY))
        }
    }

    override fun show() {
        // The parent show, which itself skips an invalid host, runs in a later main-thread pass
        // once the host is resumed.
        host.launchWhenResumed {
            ThreadUtils.mainHandler.post {
                super.show()
            }
        }
    }

}
