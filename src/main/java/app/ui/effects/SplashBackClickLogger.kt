/*
 * The back callback is created enabled, so while registered it takes the back press. It only logs
 * the splash_back_click event and performs no navigation.
 */
package app.ui.effects

import androidx.activity.OnBackPressedCallback
import app.events2.BaseStartActivity
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import logging.ErrorLogger

class SplashBackClickLogger(
    private val context: BaseStartActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val fa = FirebaseAnalytics.getInstance(context)
        // имя события для Firebase: только [a-zA-Z0-9_], не длиннее 40 символов
        val safe = Regex("[^a-zA-Z0-9_]")
            .replace("splash_back_click".trim().lowercase(Locale.ENGLISH), "_")
            .take(40)

        // The constant already fits the allowed characters, so the sanitized name is the same
        // string.
        ErrorLogger.d("splash_back_click", "FirebaseEvent: $safe")
        fa.logEvent(safe, null)
    }
}
