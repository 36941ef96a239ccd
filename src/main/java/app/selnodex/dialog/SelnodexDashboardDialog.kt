/*
 * A full-screen, non-cancelable DialogFragment that hosts a Selnodex paywall and closes itself
 * after a configurable timeout. onCreate logs the placement and tags the profile, onCreateView
 * builds the binding and shows the loading layout only on request, and onViewCreated posts
 * timeOutDismissRunnable and requests the view configuration for SelnodexHelper.paywall.
 * Dismissals through dismiss() reach dismissListener via onDismiss. The timeout calls that
 * listener directly when the fragment is not added. SelnodexUiEventListener reads binding,
 * placementTag, paywallCallback and failureCount from this class.
 */
package app.selnodex.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment

import common.ThrowUtils
import app.tasks.BackPressedResetTask
import app.ui.AnalyticsLogger
import app.ui.effects.SystemBars
import billing.SelnodexHelper
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexProfileParameters
import com.selnodex.ui.SelnodexPaywallView
import com.selnodex.ui.SelnodexUI
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.TimeInterval
import com.selvelix.pregnancytrackerapp22.R
import databinding.AdaptyDialogDashboardBinding
import gp.PurchaseResultCallback as PaywallCallbackHolder
import remoteconfig.RemoteConfigHelper
import viewlookup.ViewLookup as ViewFinder

class SelnodexDashboardDialog : DialogFragment() {
    /**
     * Assigned only in onCreateView when the loading layout is found; SelnodexUiEventListener
     * shows snackbars on binding.root, which throws UninitializedPropertyAccessException if read
     * earlier.
     */
    lateinit var binding: AdaptyDialogDashboardBinding
    var paywallView: SelnodexPaywallView? = null
    var dismissListener: DialogInterface.OnDismissListener? = null
    var paywallCallback: PaywallCallbackHolder? = null
    var helperWrapper: DialogHelperOwner? = null

    /**
     * Read in onCreate, so it must be set before the fragment is created; when it is null the seen
     * event ends in "null" and the profile update is skipped.
     */
    var placementTag: String? = null

    /**
     * True after one back key-up; a second key-up while it is still true dismisses.
     */
    var backPressedOnce = false

    val mainHandler = Handler(Looper.getMainLooper())

    var isLoadingPage = false
    var isDismissed = false

    // Number of failed product loads; retries stop after three.
    var failureCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        // Turns off cancelling by back and by outside touch, which leaves the key listener from
        // onResume as the back path.
        isCancelable = false

        isLoadingPage = arguments?.getBoolean("isShowLoadingPage") ?: false

        AnalyticsLogger.logEvent(activity, "selnodex_seen_by_$placementTag")
        placementTag?.let {
            Selnodex.updateProfile(
                SelnodexProfileParameters.Builder()
                    .withCustomAttribute("tag", it).build()
            ) { error ->

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = layoutInflater.inflate(R.layout.selnodex_dialog_dashboard, null, false)

        val selnodexLoadingLayout: LinearLayout? =
            ViewFinder.find(R.id.selnodex_loading_layout, rootView) as LinearLayout?
        if (selnodexLoadingLayout != null) {
            // The binding is built by hand; the root must be a FrameLayout or the cast throws
            // ClassCastException.
            binding = AdaptyDialogDashboardBinding(
                rootView as FrameLayout,
                selnodexLoadingLayout
            )

            if (!isLoadingPage) {
                selnodexLoadingLayout.visibility = View.GONE
            }
            return binding.root
        } else {
            val warningString = "Missing required view with ID: "
            val resourceName: String =
                rootView.getResources()
                    .getResourceName(R.id.selnodex_loading_layout)
            ThrowUtils.throwNullPointer("$warningString$resourceName")
            return null

        }
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)

        // Called after super on every dismissal through dismiss(), including Close, purchase
        // success and the timeout when the fragment is added.
        dismissListener?.onDismiss(di)
    }

    override fun onResume() {
        super.onResume()

        // Back has to be pressed twice within two seconds to close the dialog.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    // Only non-down events (or a null event) count, so each press is counted once,
                    // at key-up.
                    if (event == null || event.action != KeyEvent.ACTION_DOWN) {
                        if (backPressedOnce) {
                            dismiss()
                            return true
                        }

                        backPressedOnce = true

                        Toast.makeText(activity,
                            activity?.getString(R.string.selnodex_tap_again_to_close), Toast.LENGTH_SHORT).show()

                        Handler(Looper.getMainLooper()).postDelayed(BackPressedResetTask(this@SelnodexDashboardDialog, 2), 2000L)
                    }
                    return false
                }
                return false
            }
        })
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            activity?.let { activity ->
                SystemBars.makeEdgeToEdge(window, activity)
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    val timeOutDismissRunnable: DismissOnTimeout = DismissOnTimeout(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val timeoutInSeconds = RemoteConfigHelper.ConfigProvider.values.getLongValue("selnodex_timeout_in_seconds")
        // Zero or negative config values fall back to 5: a value of 8 gives 8000 ms, and 0 gives
        // 5000 ms.
        val safeTimeoutInSeconds = if (timeoutInSeconds > 0) timeoutInSeconds else 5L
        val timeOutInMilliseconds = safeTimeoutInSeconds * 1_000
        mainHandler.postDelayed(timeOutDismissRunnable, timeOutInMilliseconds)

        // Lets views inside the root find the view tree lifecycle owner and saved-state owner; the
        // saved-state owner is the hosting activity, not this fragment.
        binding.root.setTag(R.id.view_tree_lifecycle_owner, viewLifecycleOwner)
        binding.root.setTag(R.id.view_tree_saved_state_registry_owner, activity)

        // Without a cached paywall the method stops here, but the timeout is already posted, so
        // the dialog still closes.
        val paywall = SelnodexHelper.paywall ?: return

        DashboardLog.log("SelnodexUI.getViewConfiguration called")
        val remoteTimeoutInSeconds = RemoteConfigHelper.ConfigProvider.values.getLongValue("selnodex_timeout_in_seconds")
        val safeRemoteTimeoutInSeconds = if (remoteTimeoutInSeconds > 0L) remoteTimeoutInSeconds else 5L
        // The same remote timeout, converted to Int seconds, bounds the configuration request; the
        // result is only logged.
        SelnodexUI.getViewConfiguration(paywall, TimeInterval.seconds(safeRemoteTimeoutInSeconds.toInt())) { result ->
            if (result is SelnodexResult.Success) {
                DashboardLog.log("SelnodexUI.getViewConfiguration success${result.value.templateId}")
            } else if (result is SelnodexResult.Error) {
                DashboardLog.log("SelnodexUI.getViewConfiguration error ${result.error}")

            }
        }

    }

    /**
     * All dialog logs share the "MYM_Selnodex" tag with a "Dashboard dialog: " prefix.
     */
    object DashboardLog {
        fun log(message: String) {
            Log.d("MYM_Selnodex", "Dashboard dialog: $message")
        }
    }
}
