package appconfig

import android.app.Application
import android.graphics.drawable.GradientDrawable

/** The rate module's holder, set up by the Application; it caches the submit button gradient. */
class AppHolder(val application: Application) {
    var gradient: GradientDrawable? = null

    companion object {
        @JvmField
        var instance: AppHolder? = null
    }
}
