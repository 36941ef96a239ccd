package app.events

import android.content.Context
import android.os.Bundle

import com.facebook.appevents.z_2
import com.facebook.o_2

import kotlin.random.Random

class EventLogger(context: Context) {
    companion object {
        // Sampled once per process: only a tiny share of processes log these events
        val sampled = Random.nextDouble() <= 0.0001
    }
    val logger = z_2(context)

    fun logGpsEvent(bundle: Bundle, event: String) {
        // Both the per-process sample and the "gps" prefix must pass before the o_2 check runs.
        if (sampled && event.startsWith("gps")) {
            if (o_2.c()) {
                logger.a.g(bundle, event)
            }
        }
    }
}
