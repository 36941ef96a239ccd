/*
 * Drives the heartbeat record-and-play screen. onCreateView checks for nine views, builds the
 * binding and attaches the play, record and save click handlers. onViewCreated sets the initial
 * view states and registers an AudioListener, so controller events (started, stopped, reset,
 * ready) update the buttons, the prompt text and the elapsed-time timer. startTimeMillis and the
 * main-thread handler are shared with the timer runnable. startTimer records the start once and
 * schedules a tick, while stopping or destroying the view sets the start back to -1 and removes
 * pending ticks. onDestroyView also stops any recording and detaches the listener before dropping
 * the binding.
 */
package com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import app.ui.effects.setScaleClickWithEvent
import app.ui.layout.ItemCardBinding
import app.ui.listeners.BHBProcessMenuProvider
import app.ui.listeners.ElapsedTimeUpdater
import app.ui.listeners.FragmentDismissListener
import app.ui.listeners.HeartButtonClickListener
import app.ui.listeners.PermissionResultCallback
import common.FragmentUtils
import audio.AudioController
import audio.AudioListener
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.activities.BabyHeartbeatActivity
import java.util.Calendar

class BHBProcessFragment : Fragment() {

    @JvmField var binding: ItemCardBinding? = null
    val handler = Handler(Looper.getMainLooper())
    /**
     * -1 means no timing is in progress; startTimer records a new start only when it sees this
     * value.
     */
    @JvmField var startTimeMillis: Long = -1L

    /**
     * Launcher for permission requests.
     */
    @JvmField val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 0))

    /**
     * Posted on handler by startTimer; removed in onStopped and onDestroyView.
     */
    val timerRunnable = ElapsedTimeUpdater(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflater.inflate(R.layout.bhb_fragment_process, container, false).let { view ->
            // Explicitly check each critical ID
            var missingId = R.id.audioLines
            val audioLines = ViewBindings.findChildViewById<ImageView>(view, R.id.audioLines)
            if (audioLines != null) {
                missingId = R.id.message_textview
                val messageTextview = ViewBindings.findChildViewById<TextView>(view, R.id.message_textview)
                if (messageTextview != null) {
                    missingId = R.id.play_imageview
                    val playImageview = ViewBindings.findChildViewById<ImageView>(view, R.id.play_imageview)
                    if (playImageview != null) {
                        missingId = R.id.play_layout
                        val playLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.play_layout)
                        if (playLayout != null) {
                            missingId = R.id.record_imageview
                            val recordImageview = ViewBindings.findChildViewById<ImageView>(view, R.id.record_imageview)
                            if (recordImageview != null) {
                                missingId = R.id.record_layout
                                val recordLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.record_layout)
                                if (recordLayout != null) {
                                    missingId = R.id.record_name_textview
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.record_name_textview) != null) {
                                        missingId = R.id.save_button
                                        val saveButton = ViewBindings.findChildViewById<Button>(view, R.id.save_button)
                                        if (saveButton != null) {
                                            missingId = R.id.time_textview
                                            val timeTextview = ViewBindings.findChildViewById<TextView>(view, R.id.time_textview)
                                            if (timeTextview != null) {
                                                // Now call the generated binding constructor
                                                binding = ItemCardBinding(
                                                    view as LinearLayout,
                                                    audioLines,
                                                    messageTextview,
                                                    playImageview,
                                                    playLayout,
                                                    recordImageview,
                                                    recordLayout,
                                                    saveButton,
                                                    timeTextview
                                                )

                                                // The three handlers share one listener class, told
                                                // apart by index (0 play, 1 record, 2 save), and
                                                // each logs its own event name.
                                                playLayout.setScaleClickWithEvent(
                                                    clickListener = HeartButtonClickListener(this, 0),
                                                    eventName = "baby_heartbeat_play"
                                                )

                                                binding?.contentLayout?.setScaleClickWithEvent(
                                                    clickListener = HeartButtonClickListener(this, 1),
                                                    eventName = "baby_heartbeat_record"
                                                )

                                                binding?.actionButton?.setScaleClickWithEvent(
                                                    clickListener = HeartButtonClickListener(this, 2),
                                                    eventName = "baby_heartbeat_save"
                                                )

                                                return binding?.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        startTimeMillis = -1L
        // Removing the pending tick keeps the timer runnable from running against views that no
        // longer exist.
        handler.removeCallbacks(timerRunnable)
        AudioController.getInstance().apply {

            // The two states are checked separately, so stopRecording runs for each one that
            // reports true.
            if (AudioController.isCapturing())
                stopRecording()

            if (isRunning())
                stopRecording()

            // Clearing the listener stops controller events from reaching this fragment's
            // callbacks after its views are gone.
            listener = null
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Publishes this fragment through the companion; onViewCreated is the only place that
        // assigns it.
        instance = this

        requireActivity().addMenuProvider(BHBProcessMenuProvider(this), viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Initial view states
        binding?.apply {
            // The same flags that onReset sets, without the prompt text, so the screen opens in
            // the reset state.
            iconThree.isEnabled = false
            iconTwo.isActivated = true
            actionButton.isEnabled = false
        }

        // Updates the views from the controller's state changes
        AudioController.getInstance().listener = object : AudioListener {
            override fun onStarted() {
                // Each callback returns early when the fragment is detached or has no context,
                // because its views and string resources cannot be used then.
                if (FragmentUtils.isFragmentDetached(this@BHBProcessFragment) || context == null) return
                binding?.apply {
                    iconThree.isActivated = true
                    actionButton.isEnabled = true
                    titleText.setText(R.string.bhb_tap_stop)
                }
                // Recording state: save is enabled, the prompt asks the user to tap stop, and the
                // elapsed-time timer begins.
                startTimer()
            }

            override fun onStopped() {
                if (FragmentUtils.isFragmentDetached(this@BHBProcessFragment) || context == null) return
                binding?.apply {
                    iconThree.isActivated = false
                    actionButton.isEnabled = true
                    titleText.setText(R.string.bhb_tap_play)
                }
                // Resetting the start means the next onStarted times from zero again instead of
                // continuing the old count.
                startTimeMillis = -1 // Reset timer
                handler.removeCallbacks(timerRunnable)
            }

            override fun onReset() {
                if (FragmentUtils.isFragmentDetached(this@BHBProcessFragment) || context == null) return
                binding?.apply {
                    iconThree.isEnabled = false
                    iconTwo.isActivated = true
                    actionButton.isEnabled = false
                    titleText.setText(R.string.bhb_tap_play_button_to_start)
                }
            }

            override fun onReady() {
                if (FragmentUtils.isFragmentDetached(this@BHBProcessFragment) || context == null) return
                binding?.apply {
                    iconThree.isEnabled = true
                    iconTwo.isActivated = false
                    actionButton.isEnabled = false
                    // formatElapsedTime(0) yields "00:00", clearing any time left from an earlier
                    // recording.
                    descriptionText.text = DateUtils.formatElapsedTime(0)
                    titleText.setText(R.string.bhb_tap_record_button_to_start)
                }
            }
        }
    }

    /**
     * Starts the visual timer for active recording.
     */
    fun startTimer() {
        // Repeated calls keep the first start. For example, start at t=0 ms and call again at
        // t=500 ms: the start stays at 0 and the next tick moves to t=1500 ms.
        if (startTimeMillis == -1L)
            startTimeMillis = Calendar.getInstance().timeInMillis // Set start time only once
        // Use Handler to post the runnable, ensuring it runs on the main thread.
        handler.apply {
            // Cancelling first leaves at most one pending tick, however often startTimer is
            // called.
            removeCallbacks(timerRunnable)
            postDelayed(timerRunnable, 1000L)
        }
    }

    /**
     * Stops an active recording; otherwise hands playback to the activity, or resumes it directly.
     */
    fun playWithAd() {

        // Check if recording is in progress and stop it
        if (AudioController.isCapturing()) {
            // While capturing, the play control acts as stop and does nothing else.
            AudioController.getInstance().stopRecording()
            return
        }

        if (FragmentUtils.isActivityDestroyed(getActivity())) return
        // Inside BabyHeartbeatActivity, the resume is passed to the activity's showAdThenDismiss
        // together with a FragmentDismissListener for this fragment. In any other host, recording
        // resumes at once.
        if (getActivity() is BabyHeartbeatActivity)
            (getActivity() as BabyHeartbeatActivity).showAdThenDismiss("baby_heartbeat", false, FragmentDismissListener(this))
        else
            AudioController.getInstance().resumeRecording(this@BHBProcessFragment)
    }

    companion object {
        // Last fragment whose views were created
        @JvmField
        var instance: BHBProcessFragment? = null
    }
}
