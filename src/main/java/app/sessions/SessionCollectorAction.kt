/*
 * A recovery step for a Preferences flow: whatever the throwable, it emits empty preferences so
 * downstream sees no stored values.
 */
package app.sessions

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

class SessionCollectorAction {
    suspend operator fun invoke(collector: FlowCollector<Preferences>, throwable: Throwable) {
        collector.emit(emptyPreferences())
    }
}
