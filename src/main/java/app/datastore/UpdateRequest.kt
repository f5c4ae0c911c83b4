package app.datastore

import coroutines.PendingResult
import coroutines.UpdateStorage
import kotlin.coroutines.CoroutineContext

/**
 * Represents a single data update request.
 *
 * @param handler        The update function.
 * @param storage        Tracks the completion of the request.
 * @param serializer     The state the update starts from.
 * @param callerContext  The coroutine context of the caller.
 */
class UpdateRequest(
    @JvmField val handler: Function2<Any?, Any?, Any?>,
    storage: UpdateStorage,
    @JvmField val serializer: DataState,
    @JvmField val callerContext: CoroutineContext
) : BaseUpdate() {

    /**
     * Typed as PendingResult. SerializerFactory casts it back to UpdateStorage to fail a dropped
     * request.
     */
    @JvmField
    val storage: PendingResult = storage

}
