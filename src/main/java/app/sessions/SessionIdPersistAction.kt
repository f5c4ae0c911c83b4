/*
 * Writes a session id into the owner context's preferences DataStore under d_2.f, the same key
 * SessionDataCollector reads.
 */
package app.sessions

import androidx.datastore.preferences.core.edit
import app.calendar.viewutils.d_2
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class SessionIdPersistAction(
    private val owner: SessionSettings,
    private val sessionId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // dataStore is an extension declared on the SessionSettings companion, so with()
            // brings it into scope.
            with(SessionSettings) { owner.context.dataStore }
                .edit { preferences ->
                    preferences[d_2.f] = sessionId
                }
        } catch (ioe: IOException) {
            // An IOException from edit is caught, so the write is dropped without reaching the
            // caller.
            ioe.toString()
        }
    }
}
