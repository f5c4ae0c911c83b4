/*
 * Supplies a PreferencesStore as a read-only delegated property on a Context, creating it on first
 * access and returning the same cached instance afterwards.
 */
package calendar.app

import android.content.Context
import app.network.ResponseCallback
import com.bumptech.glide.PreferenceUtils
import coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import store.PreferencesStore

class LazyDataStoreProperty(
    val dataStoreName: String,
    val serializer: ResponseCallback,
    val produceMigrations: (Context) -> List<*>,
    val scope: CoroutineScope
) : ReadOnlyProperty<Context, PreferencesStore> {
    @Volatile
    var cachedStore: PreferencesStore? = null
    val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): PreferencesStore {
        // Double-checked locking: the volatile read skips the lock once the store exists, and the
        // second null check inside ensures only one thread creates it.
        return cachedStore ?: synchronized(lock) {
            if (cachedStore == null) {
                val ctx = thisRef.applicationContext
                cachedStore = PreferenceUtils.create(
                    serializer,
                    produceMigrations(ctx),
                    scope,
                    CalendarLambda(0, ctx, this)
                )
            }
            cachedStore!!
        }
    }
}
