/*
 * Loops over the service's tracks and caches each readable duration under its path. It then
 * broadcasts a copy of the whole cache to this package only and finishes the service.
 */
package com.applovin.impl

import android.content.Intent
import android.media.MediaMetadataRetriever
import app.meditation.TimeFormatter
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicsActivity
import com.selvelix.pregnancytrackerapp22.meditation.services.MedGetTotalMSecService

/**
 * MedGetTotalMSecService's worker: reads each track's duration from its address, sends the
 * durations (filePath -> "mm:ss") to the track screen, and ends the service.
 */
class TrackDurationReader(val service: MedGetTotalMSecService, val type: Int) : Runnable {
    override fun run() {
        // Iterates over a copy, so changes to musicList during the loop do not affect it. A
        // destroyed service ends the run without broadcasting or stopping.
        for (music in ArrayList(service.musicList)) {
            if (service.destroyed) return
            val path = music.filePath ?: continue
            val retriever = MediaMetadataRetriever()
            try {
                // Spaces are escaped as %20. A failed read is logged and the track skipped, and
                // release runs in every case, including the continue.
                retriever.setDataSource(path.replace(" ", "%20"), HashMap())
                val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: continue
                service.totalMsecCache[path] = TimeFormatter.format(millis)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retriever.release()
            }
        }
        service.sendBroadcast(
            Intent(MeditationMusicsActivity.GET_TOTAL_MSEC).setPackage(service.packageName)
                .putExtra(MeditationMusicsActivity.TOTAL_MAP, HashMap(service.totalMsecCache))
        )
        service.playState = 2
        service.showNotification()
        service.stopForegroundAndSelf()
    }
}
