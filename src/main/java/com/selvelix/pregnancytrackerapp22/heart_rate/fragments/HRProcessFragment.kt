/*
 * Estimates heart rate from the camera preview with the torch on, while a wake lock keeps the
 * screen on and an AnalyzeDialog shows the elapsed seconds. Each frame's average from HRImageUtils
 * is compared with a rolling average of the last four frames, and a change from rising to falling
 * counts one beat. After at least 10 seconds, the beat rate becomes a BPM value, which is rejected
 * outside 30–180, averaged with up to two earlier accepted readings, saved to history and passed
 * to the result screen. onViewCreated starts the camera once permission exists, onPause releases
 * it, and onResume reopens it and restarts the timer.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import common.FragmentUtils as SafeChecks
import com.selvelix.pregnancytrackerapp22.heart_rate.models.HRHistory
import com.selvelix.pregnancytrackerapp22.heart_rate.utilities.HRImageUtils
import com.selvelix.pregnancytrackerapp22.heart_rate.utilities.HRSharedPrefUtils
import navigation.NavigationUtils
import com.selvelix.pregnancytrackerapp22.heart_rate.databinding.HrFragmentProcessBinding
import app.dialogs.AnalyzeDialog
import extensions.action
import com.selvelix.pregnancytrackerapp22.R
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

class HRProcessFragment : Fragment() {

    private var binding: HrFragmentProcessBinding? = null

    private var surfaceHolder: SurfaceHolder? = null
    private var camera: Camera? = null
    /**
     * Property initializers run in declaration order, but this lambda reads the fields declared
     * below only when a frame arrives, and by then they are set. The frame is copied before
     * averaging.
     */
    private val previewCallback = Camera.PreviewCallback { data, camera ->
        if (data == null) return@PreviewCallback

        val size = camera.parameters.previewSize ?: return@PreviewCallback
        // Claims the processing flag, so a frame that arrives while another is still being handled
        // is dropped. Every path after this point clears the flag again.
        if (!processing.compareAndSet(false, true)) return@PreviewCallback

        val width = size.width
        val height = size.height
        val imgAvg: Int = HRImageUtils.getImageAverage(
            data.copyOf(),
            height,
            width
        )

        // if image is too dark or light then we wont use it for BPM calculation
        if (imgAvg != 0 && imgAvg != 255) {

            // GREEN means the signal is going up, RED means it is going down
            var averageArrayAvg = 0
            var averageArrayCnt = 0
            for (i in samples) {
                //  value '0' is basically null value for integer array
                if (i > 0) {
                    averageArrayAvg += i
                    averageArrayCnt++
                }
            }

            // Zero slots are skipped, so before the buffer fills, the average covers only real
            // samples. For example, [120, 124, 0, 0] gives 244 / 2 = 122. The very first frame
            // sees 0 and is marked GREEN.
            val rollingAverage = if ((averageArrayCnt > 0)) (averageArrayAvg / averageArrayCnt) else 0

            var newType = currentType
            // A beat is counted only on the switch from GREEN to RED, so a run of falling frames
            // adds one beat. A frame equal to the average keeps the current trend.
            if (imgAvg < rollingAverage) {
                newType = Trend.RED
                if (currentType != newType) {
                    beatCount++
                }
            } else if (imgAvg > rollingAverage) {
                newType = Trend.GREEN
            }


            // Writes into the four slots circularly: the index wraps to 0 before the write, so the
            // oldest sample is overwritten.
            if (writeIndex == sampleCount) writeIndex = 0
            samples[writeIndex++] = imgAvg
            if (currentType != newType) {
                currentType = newType
            }

            val currentTime = System.currentTimeMillis()
            // Measured from startTime, which onResume and every finished or rejected window reset.
            val totalTimeInSecs = (currentTime - startTime) / 1000.0

            if (progressDialog?.isShowing == true) {
                progressDialog?.updateProgress(totalTimeInSecs.toInt())
            }

            Log.d("HeartRate", "totalTimeInSecs=$totalTimeInSecs")

            // Collect at least 10 seconds of data to calculate Beats Per Minute (BPM)
            if (totalTimeInSecs >= 10) {
                // For example, 13 beats in 10.4 s gives 13 / 10.4 * 60 = 75 BPM.
                val beatsPerMinutes = (beatCount / totalTimeInSecs * 60.0).toInt()

                // ppl heart rate can not be below 30 and more than 180
                if (beatsPerMinutes < 30 || beatsPerMinutes > 180) {
                    // An out-of-range reading is not stored. It restarts the window and discards
                    // the beats counted so far.
                    startTime = System.currentTimeMillis()
                    beatCount = 0.0
                    processing.set(false)
                    return@PreviewCallback
                }

                // here we get our beatsPerMinutes value , now we will
                // calculate average BPM of our last 3 results

                if (bpmIndex == bpmWindow) bpmIndex = 0
                bpmHistory[bpmIndex++] = beatsPerMinutes

                var i = 0
                var avgBPM = 0
                for (aBPM in bpmHistory) {
                    //  value '0' is basically null value for integer array
                    if (aBPM > 0) {
                        avgBPM += aBPM
                        i++
                    }
                }
                // i is at least 1, because the reading just stored lies in 30–180 and so is
                // non-zero. For example, a history of [72, 78, 0] gives 150 / 2 = 75.
                avgBPM /= i
                saveAndShowResult(avgBPM)
                startTime = System.currentTimeMillis()
                beatCount = 0.0
            }

            processing.set(false)
        } else {
            processing.set(false)
        }
    }

    /**
     * Created as a property initializer so registration happens before the fragment starts, as
     * registerForActivityResult requires. A grant starts the camera and the dialog; a denial only
     * shows a toast and leaves the screen idle.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        if (context == null || SafeChecks.isActivityInvalid(activity)) return@registerForActivityResult
        if (result) {
            activity?.let {
                Toast.makeText(it, it.getString(R.string.hr_camera_permission_granted), Toast.LENGTH_SHORT).show()
            }
            startCamera()
            showHeartRateDialog()
        } else {
            activity?.let {
                Toast.makeText(it, it.getString(R.string.hr_camera_permission_denied), Toast.LENGTH_LONG).show()
            }
        }
    }

    private val surfaceCallback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {

        // Returns early when no camera is open. The preview is attached to the stored
        // surfaceHolder field, not to the holder argument, and failures are logged rather than
        // thrown.
        override fun surfaceCreated(holder: SurfaceHolder) {
            camera = camera ?: return
            try {
                camera?.setPreviewDisplay(surfaceHolder)
                camera?.setPreviewCallback(previewCallback)
            } catch (t: Throwable) {
                Log.e("surfaceCallback", "Exception in setPreviewDisplay()", t)
            }
        }

        // Turns the torch on and picks a preview size before starting the preview. If no supported
        // size fits the surface, the camera keeps its current preview size.
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            camera = camera ?: return
            camera?.let {
                val parameters = it.parameters
                parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                val size = getOptimalPreviewSize(width, height, parameters)
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height)
                    Log.d("HeartRate", "Using width=" + size.width + " height=" + size.height)
                }
                camera?.setParameters(parameters)
                camera?.startPreview()
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    }

    // Simple moving average window
    private val sampleCount = 4
    /**
     * Rolling window of frame averages, where 0 marks an empty slot.
     */
    private val samples = IntArray(sampleCount)
    private val bpmWindow = 3
    /**
     * The last three accepted BPM readings, also using 0 for empty slots.
     */
    private val bpmHistory = IntArray(bpmWindow)
    /**
     * The previous frame's direction relative to the rolling average.
     */
    private var currentType = Trend.GREEN
    private val processing = AtomicBoolean(false)
    private var wakeLock: PowerManager.WakeLock? = null
    private var writeIndex = 0
    private var wasPaused = false
    private var bpmIndex = 0
    private var beatCount = 0.0
    private var startTime = 0L

    private var progressDialog: AnalyzeDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = HrFragmentProcessBinding.inflate(inflater, container, false)

        if (SafeChecks.isActivityInvalid(activity).not()) {
            val pm = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager
            // Created only here. It is acquired in onResume and released in onPause.
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen")
        }

        return binding?.root
    }

    override fun onDestroyView() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Records that the camera was released so onResume reopens it. The first open comes from
        // onViewCreated, not from onResume.
        wasPaused = true
        wakeLock?.release()
        releaseCamera()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // prevent the screen going to sleep while app is on foreground
        wakeLock?.acquire()

        // reopen the camera if it was released on pause
        if (camera == null && wasPaused) {
            wasPaused = false
            startCamera()
            Log.d("CAM", "openCamera -- done")
        }
        // Restarts the measurement clock so that time spent paused does not count toward the
        // 10-second window.
        startTime = System.currentTimeMillis()
    }

    /**
     * Opens the camera, then hooks surfaceCallback to the preview surface. If that surface is
     * already valid, the system will not call surfaceCreated for it again, so both callbacks are
     * called directly with the current frame size.
     */
    fun startCamera() {
        camera = openCamera()
        surfaceHolder = binding?.previewSurfaceView?.holder
        binding?.previewSurfaceView?.holder?.addCallback(surfaceCallback)
        binding?.previewSurfaceView?.holder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        val holder = binding?.previewSurfaceView?.holder
        if (holder != null && holder.surface?.isValid == true) {
            surfaceCallback.surfaceCreated(holder)
            val frame = holder.surfaceFrame
            surfaceCallback.surfaceChanged(holder, 0, frame.width(), frame.height())
        }
    }

    fun openCamera(): Camera? {
        return try {
            Camera.open() // attempt to get a Camera instance
        } catch (e: Exception) {
            // Camera is not available (no rear Camera present, etc.)
            // or it's in use
            Log.d("CAM", "Error getCameraInstance: " + e.message)
            null // returns null if Camera is unavailable
        }
    }

    fun showHeartRateDialog() {
        if (SafeChecks.isActivityInvalid(activity)) return
        // Closing the dialog clears this reference and pops the screen off the back stack.
        progressDialog = AnalyzeDialog(requireActivity(), object : AnalyzeCallback {
            override fun onClose() {
                progressDialog = null
                navigateBack()
            }
        })
        progressDialog?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Leaves before anything starts when the context is missing or invalid, so neither the
        // camera nor the dialog appears.
        if (context == null || SafeChecks.isContextInvalid(context)) return

        // stop here if the device has no camera
        val context = context ?: return
        if (!hasCamera(context)) {
            if (!SafeChecks.isActivityInvalid(activity)) {
                activity?.let { Toast.makeText(it, it.getString(R.string.hr_no_camera), Toast.LENGTH_SHORT).show() }
            }
            return
        }

        // If permission is already granted, measuring starts at once. Otherwise the launcher's
        // result callback starts it.
        if (hasCameraPermission()) {
            // launch camera if user already taken permission
            startCamera()
            showHeartRateDialog()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun hasCameraPermission(): Boolean {
        if (SafeChecks.isContextInvalid(context)) return false
        return ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }


    private fun hasCamera(context: Context): Boolean {
        if (SafeChecks.isContextInvalid(context)) return false
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
    }

    // Picks the smallest supported preview size that fits within the given surface size
    private fun getOptimalPreviewSize(width: Int, height: Int, parameters: Camera.Parameters): Camera.Size? {
        // For example, on a 1080 x 1920 surface with sizes 1920 x 1080, 640 x 480 and 320 x 240,
        // the first is too wide and 320 x 240 wins by smaller area. Null means no size fits.
        val sizes = parameters.supportedPreviewSizes
        var optimalSize: Camera.Size? = null
        for (size in sizes) {
            if (size.width <= width && size.height <= height) {
                if (optimalSize == null || size.width * size.height < optimalSize.width * optimalSize.height) optimalSize =
                    size
            }
        }
        return optimalSize
    }

    /**
     * The preview callback is cleared before stopping, so no frame reaches previewCallback after
     * release. Setting camera to null lets onResume reopen it.
     */
    private fun releaseCamera() {
        camera?.let {
            // Reset the previewCallback of the camera instance
            it.setPreviewCallback(null)
            // Stop showing or Stop drawing frames into the surface
            it.stopPreview()
            // Releases the resources used by the camera
            it.release()
            camera = null
        }
    }

    private fun saveAndShowResult(avgBPM: Int) {
        // If the fragment or its context is no longer usable, the reading is neither saved nor
        // shown.
        if (SafeChecks.isFragmentInvalid(this)) return
        if (SafeChecks.isContextInvalid(context)) return

        progressDialog?.dismiss()
        progressDialog = null

        // save bpm history
        HRSharedPrefUtils.saveHistory(HRHistory(avgBPM, Calendar.getInstance().timeInMillis))

        val args = Bundle()
        args.putInt("hr_bpm_key", avgBPM)
        // Pops this screen inclusively, so leaving the result screen does not return to the
        // measuring screen.
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.nav_hr_process, true).build()

        NavigationUtils.navigate(
            navController = NavHostFragment.findNavController(this),
            destinationId = R.id.hr_process_to_result,
            currentFragmentId = R.id.nav_hr_process,
            args = args, navOptions = navOptions
        )
    }

    private fun navigateBack() {
        action(this, action = {
            NavHostFragment.findNavController(this@HRProcessFragment).popBackStack()
        })
    }

    /** Close tapped on the measuring dialog. */
    interface AnalyzeCallback {
        fun onClose()
    }

    enum class Trend {
        GREEN, RED
    }

    internal companion object
}
