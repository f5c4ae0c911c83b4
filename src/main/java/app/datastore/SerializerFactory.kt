/*
 * Provides three shared two-argument callbacks: one fails a pending data update, and the other two
 * build a serializer from a class and its type arguments. Kind 0 completes an UpdateRequest's
 * result holder exceptionally. Kinds 1 and 2 go through create, which resolves the argument
 * serializers and asks LibraryUtils for the class's parametrized serializer; kind 2 also makes
 * that serializer nullable.
 */
package app.datastore

import builtins.NullableSerializer
import coroutines.CancelUpdate
import coroutines.TaskBase
import coroutines.UpdateStorage
import jobs.JobMarkers
import modules.SerializerModules
import serializers.Serializer
import serializers.TypeElementProvider
import utils.LibraryUtils
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Two-argument callback: [kind] 0 fails a dropped [UpdateRequest], 1 and 2 look up a
 * serializer for a class and its type arguments, 2 wrapping it as nullable.
 */
class SerializerFactory(
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val request = p1 as BaseUpdate
            val cancelEx = p2 as Throwable?
            if (request is UpdateRequest) {
                // Without a given cause, a CancellationException with a fixed message is used;
                // requests that are not UpdateRequest are left untouched and Unit is still
                // returned.
                val ex = cancelEx ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                val storage: TaskBase = request.storage as UpdateStorage
                val update = CancelUpdate(false, ex)
                var outcome: Any?
                do {
                    // The exceptional completion is attempted again only while it reports RETRY;
                    // any other outcome, including already completing, ends the loop.
                    outcome = storage.tryMakeCompleting(storage.state(), update)
                } while (outcome !== JobMarkers.ALREADY_COMPLETING && outcome !== JobMarkers.WAITING_CHILDREN && outcome === JobMarkers.RETRY)
            }
            Unit
        }
        1 -> create(kClass = p1 as KClass<*>, typesList = p2 as List<KType>)
        else -> create(kClass = p1 as KClass<*>, typesList = p2 as List<KType>)
    }

    fun create(
        kClass: KClass<*>,
        typesList: List<@JvmSuppressWildcards KType>
    ): Serializer? = when (kind) {
        1 -> {
            // serializersFor must return a list, since a null result throws NullPointerException;
            // the TypeElementProvider index is 0 here and 1 in the nullable branch.
            val serializers = LibraryUtils.serializersFor(SerializerModules.EMPTY, typesList, true)!!
            LibraryUtils.parametrizedSerializer(kClass, serializers, TypeElementProvider(typesList, 0))
        }
        else -> {
            val serializers = LibraryUtils.serializersFor(SerializerModules.EMPTY, typesList, true)!!
            // A null parametrized serializer stays null instead of being wrapped.
            LibraryUtils.parametrizedSerializer(kClass, serializers, TypeElementProvider(typesList, 1))
                ?.let { NullableSerializer.wrap(it) }
        }
    }

    /**
     * One shared instance per kind; create treats any kind other than 1 as the nullable case.
     */
    companion object {
        @JvmField
        val CANCEL_UPDATE: SerializerFactory = SerializerFactory(0)

        @JvmField
        val SERIALIZER: SerializerFactory = SerializerFactory(1)

        @JvmField
        val NULLABLE_SERIALIZER: SerializerFactory = SerializerFactory(2)
    }

}
