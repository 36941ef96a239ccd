/*
 * A full-screen confirmation dialog whose title and message are fixed at construction and written
 * into the views in onCreate.
 */
package am

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.effects.setScaleClick
import com.selvelix.pregnancytrackerapp22.R

/**
 * Delete dialog of the baby-heartbeat records: Cancel dismisses, Delete runs [callback] and
 * dismisses.
 */
class AdWaterfall(
    val activity: FragmentActivity,
    val title: String,
    val message: String,
    val callback: Runnable
) : Dialog(activity, R.style.FullScreenDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById lookups, or they return null and the text
        // assignments throw.
        setContentView(R.layout.bhb_dialog_delete)
        // The back key also closes the dialog without running the callback.
        setCancelable(true)
        findViewById<TextView>(R.id.title_textview).text = title
        findViewById<TextView>(R.id.message_textview).text = message
        findViewById<TextView>(R.id.cancel_button).setScaleClick { dismiss() }
        findViewById<TextView>(R.id.delete_button).setScaleClick {
            // The callback runs before dismiss, so if it throws, the dialog stays open.
            callback.run()
            dismiss()
        }
    }
}
