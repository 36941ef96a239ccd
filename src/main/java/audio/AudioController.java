/*
 * Coordinates one shared audio session: it checks the record-audio permission, may warn about
 * headphones, builds an engine from stored preferences and reports progress to a listener.
 * startRecording and resumeRecording both pass through the permission check and
 * checkHeadsetAndRun, which hands control to StartRecordingAction or StartAndRememberAction once
 * the user confirms. Those actions replace the engine, start it and notify the listener; the
 * remember variant also turns on capture in the shared WaveformBuffer. stopRecording undoes the
 * two parts separately. Gain and noise reduction come from the same preferences, with a separate
 * formula for each engine type.
 */
package audio;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.selvelix.pregnancytrackerapp22.R;

import java.util.List;

import androidx.core.content.ContextCompat;
import dialog.AlertDialogBuilder;
import dsp.HammingWindow;
import permission.PermissionListener;
import waveform.WaveformBuffer;

/**
 * This class is a singleton class that is intended to hold one
 * instance of the audio engine. The user can invoke start and stop
 * methods on the class that handles asking the user to wear headphones and
 * then starts the session, and provide callbacks that indicate the state of
 * the session.
 * @see FilteredPlaybackThread
 */
public final class AudioController
{
    /**
     * No-op listener installed by getInstance so the controller can fire callbacks before a caller
     * assigns a real listener.
     */
    public final static class NullAudioListener
        implements AudioListener
    {
        @Override
        public void onStarted()
        { }
        @Override
        public void onStopped()
        { }
        @Override
        public void onReady()
        { }
        @Override
        public void onReset()
        { }
    }
    // static instance of our singleton.
    public static AudioController instance;

    /**
     * Receives session events; callers replace it to observe starts, stops and resets.
     */
    public AudioListener listener;
    /**
     * Null until a start action runs; each start action replaces it with a freshly built engine.
     */
    public AudioEngine engine;

    /**
     * Creates the instance lazily on the first call, with a NullAudioListener and no engine; later
     * calls return the same object.
     */
    public static AudioController getInstance()
    {
        if (instance == null) {
            instance = new AudioController();
            instance.listener = new NullAudioListener();
            instance.engine = null;
        }
        return instance;
    }

    /**
     * Maps the amplificationLevel preference (default 50) to a gain, with a steeper slope when
     * filter_selector_key is true: 10 + 50 × 0.75 = 47.5, against 20 + 50 / 3 ≈ 36.67 otherwise.
     */
    public static double getAmplification(SharedPreferences preferences) {
        boolean isFirFilter =
            preferences.getBoolean("filter_selector_key", true);
        int amplificationLevel = preferences.getInt(
            "amplificationLevel",
            50);
        double amplification;
        if (isFirFilter) {
            amplification = 10.0 + (amplificationLevel * 0.75);
        } else {
            amplification = 20.0 + (amplificationLevel / 3.0);
        }
        return amplification;
    }

    /**
     * Both branches read noise_red_level_key, but with different defaults and formulas: with
     * defaults, 200 − 75 = 125 when filter_selector_key is true, else 20 + 50 / 5 = 30.
     */
    public static double getNoiseReduction(SharedPreferences preferences) {
        boolean isFirFilter =
            preferences.getBoolean("filter_selector_key", true);
        double noiseReduction;
        if (isFirFilter) {
            int noiseReductionLevel = preferences.getInt(
                "noise_red_level_key",
                75);
            noiseReduction = 200 - noiseReductionLevel;
        } else {
            int noiseReductionLevel = preferences.getInt(
                "noise_red_level_key",
                50);
            // Integer division drops the remainder, so levels 50 to 54 all give 30.
            noiseReduction = 20 + (noiseReductionLevel / 5);
        }
        return noiseReduction;
    }

    /**
     * Capture state lives in the shared WaveformBuffer and is read under its lock, the same lock
     * the playback threads hold while they check the flag.
     */
    public static boolean isCapturing() {
        WaveformBuffer b = WaveformBuffer.getInstance();
        boolean capturing;
        synchronized (b) {
            capturing = b.capturing;
        }
        return capturing;
    }

    public boolean isRunning() {
        // Both engine classes report running from a static active-thread field, so the answer
        // reflects any engine of that class, not only this instance.
        if (engine != null) {
            return engine.isRunning();
        } else {
            return false;
        }
    }

    /** create a filter/proc given the stored shared preferences. */
    public static AudioEngine
    createFilter(AudioController audioEngine, Context context)
    {
        AudioEngine result;
        SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(context);
        // filter_selector_key true (the default) yields a FilteredAudioEngine with a double gain;
        // false yields a FirAudioEngine with a float gain and a Hamming-window filter.
        boolean isFirFilter =
            preferences.getBoolean("filter_selector_key", true);
        double amplification = getAmplification(preferences);
        double noiseReduction = getNoiseReduction(preferences);
        if (isFirFilter) {
            // now create the engine to play filtered audio.
            FilteredAudioEngine filter = new FilteredAudioEngine();
            filter.gain = amplification;
            filter.noiseReduction = noiseReduction;
            result = filter;
        } else {
            FirAudioEngine proc = new FirAudioEngine();
            proc.channelBufferSize = 0;
            proc.gain = (float) amplification;
            // AudioTrack.getMinBufferSize returns bytes for 44100 Hz mono 16-bit; doubling it
            // gives the length FirAudioEngine uses for its recorder, its player and each chunk it
            // reads.
            proc.minBufferSize = AudioTrack.getMinBufferSize(44100,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT) * 2;
            // The channelBufferSize that remains after the assignments below is this quarter,
            // matching the stride of 4 set in FirAudioEngine: a 4000-byte minimum gives
            // 8000-sample chunks and a 2000-sample decimated buffer.
            int channelBufferSize = proc.minBufferSize / 4;
            proc.channelBufferSize = channelBufferSize + 1;
            // The integer noise-reduction value, 30 with defaults, is passed as the HammingWindow
            // constructor argument.
            proc.firFilter = new HammingWindow((int) noiseReduction);
            proc.channelBufferSize = channelBufferSize;
            result = proc;
        }
        return result;
    }

    /**
     * Does nothing when the fragment is detached or an engine is already running. Without
     * permission it requests RECORD_AUDIO and calls itself again on grant, while a denial does
     * nothing. With permission it runs StartRecordingAction after the headset check, which starts
     * playback but leaves capture unchanged.
     */
    public void startRecording(final Fragment fragment) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        if (isRunning()) {
            return;
        }
        int status = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        if (status == PackageManager.PERMISSION_GRANTED) {
            checkHeadsetAndRun(context, new StartRecordingAction());
        } else {
            AlertDialogBuilder request = new AlertDialogBuilder();
            request.permissionsToRequest = new String[] {Manifest.permission.RECORD_AUDIO};
            request.listener = new PermissionListener() {
                @Override
                public void onGranted() {
                    startRecording(fragment);
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                }
            };
            request.request();
        }
    }

    /**
     * Unlike startRecording, an engine that is already running is reused: only capture is switched
     * on and onStarted fired. Otherwise the engine starts through StartAndRememberAction after the
     * headset check; a denied permission request again does nothing.
     */
    public void resumeRecording(final Fragment fragment) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        int status = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        if (status == PackageManager.PERMISSION_GRANTED) {
            if (isRunning()) {
                WaveformBuffer b = WaveformBuffer.getInstance();
                synchronized (b) {
                    b.capturing = true;
                }
                listener.onStarted();
            } else {
                checkHeadsetAndRun(context, new StartAndRememberAction());
            }
        } else {
            AlertDialogBuilder request = new AlertDialogBuilder();
            request.permissionsToRequest = new String[] {Manifest.permission.RECORD_AUDIO};
            request.listener = new PermissionListener() {
                @Override
                public void onGranted() {
                    resumeRecording(fragment);
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                }
            };
            request.request();
        }
    }

    /**
     * The engine and the capture flag are checked separately, so each callback fires only for the
     * part that was active: onReset follows an engine stop and onStopped follows the end of
     * capture.
     */
    public void stopRecording() {
        if (isRunning()) {
            engine.stop();
            listener.onReset();
        }
        if (isCapturing()) {
            WaveformBuffer.getInstance().stopCapture();
            listener.onStopped();
        }
    }

    /**
     * Runs the callback at once when a wired headset is plugged in or saved_key is false.
     * Otherwise it shows a warning dialog with a do-not-show-again checkbox; Continue runs the
     * callback through ContinueListener, and Cancel only notifies the listener, so no engine
     * starts.
     */
    public void
    checkHeadsetAndRun(Context context, HeadsetCheckCallback callback)
    {
        AudioManager audioManager = (AudioManager)
            context.getSystemService(Context.AUDIO_SERVICE);
        SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(context);
        boolean prefValue = preferences.getBoolean(
                                    "saved_key",
                                    true);
        if (audioManager.isWiredHeadsetOn() || !prefValue) {
            callback.onConfirmed(context);
        } else {
            View view = View.inflate(context, R.layout.bhb_checkbox, null);
            CheckBox cbUseAudioHelp = (CheckBox) view.findViewById(R.id.checkbox);
            DontShowAgainListener listener =
                new DontShowAgainListener(preferences);
            // Toggling the box writes saved_key as false, which skips this dialog on later calls.
            cbUseAudioHelp.setOnCheckedChangeListener(listener);
            cbUseAudioHelp.setText(context.getResources()
                                          .getString(R.string.bhb_do_not_show_again));
            final AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getResources()
                                      .getText(R.string.bhb_listen_warning_message))
                   .setTitle(context.getResources()
                                    .getText(R.string.bhb_warning))
                   .setView(view);
            builder.setPositiveButton(
                context.getResources().getText(R.string.bhb_continue),
                new ContinueListener(context, callback));
            builder.setNegativeButton(
                context.getResources().getText(R.string.bhb_cancel),
                new CancelClickListener());
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Notifies stop and reset without touching the engine or the capture flag.
     */
    public final class CancelClickListener
        implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            listener.onStopped();
            listener.onReset();
        }
    }

    /**
     * Builds a new engine from the current preferences on each confirmation, starts it and fires
     * onReady, leaving capture unchanged.
     */
    public final class StartRecordingAction
        implements HeadsetCheckCallback {
        @Override
        public void onConfirmed(Context context) {
            engine = AudioController.createFilter(
                AudioController.this, context);
            engine.start();
            listener.onReady();
        }
    };

    /**
     * Same as StartRecordingAction, then turns on capture under the buffer lock and fires
     * onStarted, matching resumeRecording's path for a running engine.
     */
    public final class StartAndRememberAction
        implements HeadsetCheckCallback {
        @Override
        public void onConfirmed(Context context) {
            engine = AudioController.createFilter(
                AudioController.this, context);
            engine.start();
            listener.onReady();
            WaveformBuffer b = WaveformBuffer.getInstance();
            synchronized (b) {
                b.capturing = true;
            }

            listener.onStarted();
        }
    };
}
