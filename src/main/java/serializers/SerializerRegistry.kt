/*
 * Holds serializer maps keyed by KClass. applySerializer passes the serializersByClass entry for
 * kClass to v_2.t and does not use typeArgumentsSerializers.
 */
package serializers

import com.applovin.impl.mediation.v_2
import kotlin.reflect.KClass

/**
 * All lookup maps start out as the same empty map.
 */
class SerializerRegistry {
    val serializersByClass: Map<KClass<*>, Any?> = emptyMap()
    val serializersByKey: Map<KClass<*>, Any?> = serializersByClass
    val sealedSerializers: Map<KClass<*>, Any?> = serializersByKey
    val polymorphicSerializers: Map<KClass<*>, Any?> = sealedSerializers
    val contextualSerializers: Map<KClass<*>, Any?> = polymorphicSerializers

    fun applySerializer(kClass: KClass<*>, typeArgumentsSerializers: List<*>) {
        // Because the map is empty, this lookup yields null for every class.
        v_2.t(serializersByClass[kClass])
    }
}
