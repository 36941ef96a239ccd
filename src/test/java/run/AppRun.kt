/*
 * Walks the app screen by screen under Robolectric, starting from the launcher activity and
 * following whatever each screen starts, and prints each screen's visible texts and saves a PNG of
 * it. The loopback servers start first, and their addresses go into system properties before any
 * activity is built. On each screen, the walk taps "tutorial_button" while it is shown, or idles
 * the main looper, until the activity finishes or 60 seconds of wall time pass. It then builds the
 * next started activity. It stops when nothing more was started, or when it reaches an unfinished
 * MainActivity that has started nothing.
 */
package run

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dietstub.DietServicesServer
import medstub.MeditationMusicServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as the host would: the manifest's launcher activity, then whatever each screen
 * starts, printing each screen and its texts and saving a picture of it under target/screens.
 * First it brings up the loopback stand-ins of the nutrition, translation and meditation music
 * services (stubs/dietstub, stubs/medstub with the tracks of stubs/medstub/music) and points the app at them.
 * Not part of the test run (see the README for its command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {

    /**
     * Depth-first collection of the texts of shown TextViews (buttons included, since Button
     * extends TextView), skipping blank ones; a view that is neither a TextView nor a ViewGroup
     * adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView && view.isShown && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(step: Int, activity: Activity) {
        // Lets 500 ms of main-looper time pass so posted layout and callbacks run before the texts
        // are read and the view is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val root = activity.window.decorView.rootView
        println("Screen $step: ${activity.javaClass.simpleName}")
        texts(root).forEach { println("    $it") }
        try {
            // A root that was never laid out has width or height 0, and createBitmap throws then;
            // the catch below turns that, or any other drawing failure, into a printed line so the
            // walk goes on.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // Files are named by step and class, e.g. step 3 on MainActivity gives
            // target/screens/3-MainActivity.png, so a class seen twice still gets two pictures.
            val out = File("target/screens/$step-${activity.javaClass.simpleName}.png")
            out.parentFile?.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("    picture: $out")
        } catch (e: Throwable) {
            println("    (no picture: this machine cannot draw: $e)")
        }
    }

    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        // Down and up land at (1, 1) inside the view with the same timestamp, which the view takes
        // as a click; then a second of main-looper time passes for the click's effects.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    }

    @Test
    fun start() {
        val diet = DietServicesServer()
        // Nutrition and translation share one server, so both properties carry the same address.
        System.setProperty("diet.nutrition.base_url", diet.baseUrl())
        System.setProperty("diet.translation.base_url", diet.baseUrl())
        println("Nutrition and translation server up at ${diet.baseUrl()}")
        val music = MeditationMusicServer(File("stubs/medstub/music"))
        System.setProperty("meditation.base_url", music.baseUrl())
        println("Meditation music server up at ${music.baseUrl()}")
        val app = RuntimeEnvironment.getApplication()
        // Fails the run with a NullPointerException if the manifest declares no launcher activity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher
        ).setup().get()
        var step = 1
        show(step, activity)
        while (true) {
            // Let the screen run its course, tapping its "next" button where it has one.
            val deadline = System.currentTimeMillis() + 60_000
            while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
                // The id is looked up by name, so a screen without that button just gets null and
                // is idled instead of tapped.
                val next = activity.findViewById<View>(app.resources.getIdentifier("tutorial_button", "id", app.packageName))
                if (next != null && next.isShown) tap(next) else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(5)
            }
            // Takes and removes the first intent the screen started; only that one is followed,
            // and with none the walk ends.
            val intent: Intent = shadowOf(activity).nextStartedActivity ?: break
            // Only explicit intents work here: an intent without a component throws.
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            show(++step, activity)
            // step > 1 keeps the launcher screen itself from ending the walk even if it is
            // MainActivity.
            if (!activity.isFinishing && shadowOf(activity).nextStartedActivity == null && step > 1 &&
                activity.javaClass.simpleName == "MainActivity") break
        }
        app.getSharedPreferences("setting", Context.MODE_PRIVATE)
    }
}
