/*
 * Receives rollout state changes and copies each assignment with a truncated parameter value. It
 * stores the resulting list on the crash metadata and queues a snapshot on the disk-write worker
 * only when the store's update call returns true.
 */
package app.crashreport

import android.util.Log

import com.applovin.impl.mediation.ads.c_2

import app.metadata.BaseRolloutAssignment
import app.metadata.CrashMetadata
import app.metadata.RolloutAssignment
import app.rollouts.RolloutsState
import app.rollouts.RolloutsStateSubscriber

class RolloutsStateUpdater(val controller: CrashMetadata) : RolloutsStateSubscriber {
    override fun onRolloutsStateChanged(state: RolloutsState) {
        val assignments: List<BaseRolloutAssignment> = state.rolloutAssignments.map {
            var parameterValue = it.parameterValue
            // Parameter values are capped at 256 characters
            if (parameterValue.length > 256) {
                // A 300-character value keeps its first 256 characters, and shorter values pass
                // through unchanged.
                parameterValue = parameterValue.substring(0, 256)
            }
            RolloutAssignment(it.rolloutId, it.parameterKey, parameterValue, it.variantId, it.templateVersion)
        }
        val store = controller.rolloutsState
        // Holding the lock keeps the update and the snapshot read together against other code
        // locking the same object.
        synchronized(store) {
            if (controller.rolloutsState.updateRolloutAssignments(assignments)) {
                val snapshot = controller.rolloutsState.rolloutAssignments
                controller.workers.diskWrite.submit(c_2(3, controller, snapshot))
            }
        }
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }
}
