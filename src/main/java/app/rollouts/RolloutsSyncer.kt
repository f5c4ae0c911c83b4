package app.rollouts

import androidx.appcompat.widget.q3_2
import androidx.lifecycle.v0_2
import assignments.RolloutsState
import callbacks.RolloutsUpdateCallable
import reports.RolloutParameter

class RolloutsSyncer(
    val store: q3_2,
) {
    /**
     * Converts each assignment to a parameter, cutting a 300-character description to its first
     * 256, then swaps the converted list into store.h.
     */
    fun syncRollouts(rolloutsState: RolloutsState) {
        val rolloutParameters = rolloutsState.rolloutAssignments.map {
            // Parameter values are capped at 256 characters
            val description = if (it.description.length > 256) it.description.substring(0, 256) else it.description
            RolloutParameter(it.id, it.name, description, it.type, it.timestamp)
        }
        // Holding the lock keeps replaceAll and snapshot together, so the submitted snapshot
        // matches this replacement; when replaceAll returns false, nothing is submitted.
        synchronized(store.h) {
            if (store.h.replaceAll(rolloutParameters)) {
                val snapshot = store.h.snapshot()
                store.c.submit(RolloutsUpdateCallable(2, store, snapshot))
            }
        }
        v0_2.g.s(3)
    }
}
